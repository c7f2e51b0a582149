package com.telsazo.beautifulfan.widget;

import android.app.Activity;

import com.telsazo.shiting.R;

/**
 * Choose whether the order uses the commission.
 */
public class CommissionPopup extends OptionPopup {
	final BooleanCheckListener listener;

	public CommissionPopup(Activity activity, BooleanCheckListener listener) {
		super(activity, R.string.option_popup_commission);
		this.listener = listener;
	}

	@Override
	void onOption(boolean use) {
		listener.onSecondOptionChanged(use);
	}
}
