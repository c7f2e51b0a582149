/*
 * Forwards each message handled on this handler's thread to the activity's handleMessage, keeping
 * a strong reference to the activity.
 */
package com.telsazo.beautifulfan;

import android.os.Handler;
import android.os.Message;

/**
 * Hands every message to the activity's handleMessage.
 */
class BaseActivityHandler extends Handler {

	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleMessage(msg);
	}
}
