/*
 * Handler that forwards every message it receives to the owning ListFragment's onMessage, which
 * subclasses override.
 */
package com.telsazo.beautifulfan.listing;

import android.os.Handler;
import android.os.Message;

class FragmentMessageHandler extends Handler {

	FragmentMessageHandler(ListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		this.fragment.onMessage(msg);
	}

	private final ListFragment fragment;
};
