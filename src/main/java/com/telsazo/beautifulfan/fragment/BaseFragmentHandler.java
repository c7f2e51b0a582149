/*
 * Forwards each message, on the thread of the looper it was built on, to the fragment given at
 * construction.
 */
package com.telsazo.beautifulfan.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Hands every message to the fragment's handleMessage.
 */
class BaseFragmentHandler extends Handler {

	final BaseFragment fragment;

	BaseFragmentHandler(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.handleMessage(msg);
	}
}
