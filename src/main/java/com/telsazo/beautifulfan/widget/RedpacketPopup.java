package com.telsazo.beautifulfan.widget;

import android.app.Activity;

import com.telsazo.shiting.R;

/**
 * Choose whether the order uses the red packet.
 */
public class RedpacketPopup extends OptionPopup {
	final BooleanOptionListener listener;

	public RedpacketPopup(Activity activity, BooleanOptionListener listener) {
		super(activity, R.string.option_popup_redpacket);
		this.listener = listener;
	}

	@Override
	void onOption(boolean use) {
		listener.onFirstOptionChanged(use);
	}
}
