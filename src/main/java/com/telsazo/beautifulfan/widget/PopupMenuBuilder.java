package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.telsazo.shiting.R;

/**
 * Bottom menu of a list item: report or cancel. Report tells the listener, which knows the item
 * the menu was opened for; either choice closes the menu.
 */
public class PopupMenuBuilder implements View.OnClickListener {
	final Context context;
	final LoadMoreListener listener;
	PopupWindow popupWindow;

	public PopupMenuBuilder(Context context, LoadMoreListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public PopupWindow create() {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_menu_layout, null);
		view.findViewById(R.id.popup_menu_report).setOnClickListener(this);
		view.findViewById(R.id.popup_menu_cancel).setOnClickListener(this);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.default_gray));
		popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);
		return popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.popup_menu_report)
			listener.reportTheme(0);
		popupWindow.dismiss();
	}
}
