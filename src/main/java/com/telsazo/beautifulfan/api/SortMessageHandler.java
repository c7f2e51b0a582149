/*
 * Passes messages with code 1 to setSortType, using arg1 as the tab index and arg2 as the price
 * direction; other codes are ignored.
 */
package com.telsazo.beautifulfan.api;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class SortMessageHandler extends Handler {
	final BeauticianProjPage page;
	SortMessageHandler(BeauticianProjPage page) {
		this.page = page;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			page.setSortType(msg.arg1, msg.arg2);
			break;
		}
	}
}
