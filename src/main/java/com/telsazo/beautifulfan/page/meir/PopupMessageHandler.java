/*
 * Shows the activity's share popup at the bottom center of webview_view when a message with what 1
 * arrives; other codes do nothing.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.telsazo.shiting.R;

class PopupMessageHandler extends Handler {

	final WebViewCommonActivity activity;
	PopupMessageHandler(WebViewCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Skips the call while the popup is open, so repeated messages don't show it again.
			if (!activity.sharePopup.isShowing() ) {
				activity.sharePopup.showAtLocation((View) activity.findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		default:
			break;
		}
	}
}
