package com.telsazo.beautifulfan.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lorrenia.android.image.cache.ImageLoader;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;
import com.telsazo.beautifulfan.response.meir.SuitActivityInfo;
import com.telsazo.shiting.R;

/**
 * Popup to choose one item of a product's selection and a quantity; the add button hands both to
 * the listener and closes the popup. Subclasses size the list in adjustHeight, which runs after
 * each setData.
 */
public abstract class SelectPopupHelper implements View.OnClickListener {
	private static final int COLOR_SELECTED = Color.parseColor("#fde8ec");

	final Context context;
	final ProjDetailListener listener;
	final ImageLoader imageLoader;
	PopupWindow popupWindow;
	View contentView;
	ImageView imageView;
	TextView titleView;
	TextView priceView;
	ScrollView scrollView;
	LinearLayout optionLayout;
	NumEditView numView;
	List<MeirProjDetailInfo.MeirProjDetailData> items = new ArrayList<MeirProjDetailInfo.MeirProjDetailData>();
	List<View> optionViews = new ArrayList<View>();
	MeirProjDetailInfo.MeirProjDetailData selected;

	public SelectPopupHelper(Context context, ProjDetailListener listener, ImageLoader imageLoader) {
		this.context = context;
		this.listener = listener;
		this.imageLoader = imageLoader;
		contentView = LayoutInflater.from(context).inflate(R.layout.select_popup_layout, null);
		imageView = (ImageView) contentView.findViewById(R.id.select_popup_image);
		titleView = (TextView) contentView.findViewById(R.id.select_popup_title);
		priceView = (TextView) contentView.findViewById(R.id.select_popup_price);
		scrollView = (ScrollView) contentView.findViewById(R.id.select_popup_scroll);
		optionLayout = (LinearLayout) contentView.findViewById(R.id.select_popup_options);
		numView = (NumEditView) contentView.findViewById(R.id.select_popup_num);
		numView.setNum(1);
		contentView.findViewById(R.id.select_popup_add).setOnClickListener(this);
		contentView.findViewById(R.id.select_popup_close).setOnClickListener(this);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.default_gray));
		popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public ScrollView getScrollView() {
		return scrollView;
	}

	/**
	 * Activities of the picked item, shown on the page when the popup closes.
	 */
	public List<SuitActivityInfo.SuitActivityItemInfo> getSelection() {
		return selected == null ? null : selected.special_activity;
	}

	/**
	 * Measured height of the item list.
	 */
	public int getContentHeight() {
		return optionLayout.getMeasuredHeight();
	}

	public void adjustHeight() {
	}

	/**
	 * Shows the items; the one whose id is projectId starts selected, else the first.
	 */
	public void setData(List<MeirProjDetailInfo.MeirProjDetailData> list, String projectId) {
		items = list;
		optionLayout.removeAllViews();
		optionViews.clear();
		MeirProjDetailInfo.MeirProjDetailData first = null, match = null;
		for (MeirProjDetailInfo.MeirProjDetailData item : list) {
			TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.select_popup_item, optionLayout, false);
			option.setText(item.title);
			option.setTag(item);
			option.setOnClickListener(this);
			optionLayout.addView(option);
			optionViews.add(option);
			if (first == null)
				first = item;
			if (match == null && projectId != null && projectId.equals(item.id))
				match = item;
		}
		select(match != null ? match : first);
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		adjustHeight();
	}

	void select(MeirProjDetailInfo.MeirProjDetailData item) {
		selected = item;
		for (View option : optionViews)
			option.setBackgroundColor(option.getTag() == item ? COLOR_SELECTED : Color.WHITE);
		if (item == null)
			return;
		titleView.setText(item.title);
		priceView.setText(item.price == null ? "" : "¥" + item.price);
		imageLoader.displayImage(item.image, imageView);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof MeirProjDetailInfo.MeirProjDetailData) {
			select((MeirProjDetailInfo.MeirProjDetailData) v.getTag());
			// the page shows the picked item
			listener.onProjectSelected(selected);
			return;
		}
		if (v.getId() == R.id.select_popup_add && selected != null)
			listener.onAddToCart(selected, numView.getNum());
		popupWindow.dismiss();
	}
}
