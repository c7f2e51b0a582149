package com.telsazo.beautifulfan.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsazo.shiting.R;

/**
 * Bottom popup with a title, a description and the choices use / don't use; a choice is
 * reported through onOption and closes the popup.
 */
abstract class OptionPopup implements View.OnClickListener {
	PopupWindow popupWindow;
	TextView descView;

	OptionPopup(Activity activity, int titleRes) {
		View view = LayoutInflater.from(activity).inflate(R.layout.option_popup_layout, null);
		((TextView) view.findViewById(R.id.option_popup_title)).setText(titleRes);
		descView = (TextView) view.findViewById(R.id.option_popup_desc);
		view.findViewById(R.id.option_popup_use).setOnClickListener(this);
		view.findViewById(R.id.option_popup_unuse).setOnClickListener(this);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.default_gray));
		popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);
	}

	abstract void onOption(boolean use);

	public PopupWindow getPopup() {
		return popupWindow;
	}

	public void setDesc(String desc) {
		descView.setText(desc);
	}

	@Override
	public void onClick(View v) {
		onOption(v.getId() == R.id.option_popup_use);
		popupWindow.dismiss();
	}
}
