/*
 * When its popup is dismissed, passes the activity's shadowView to disShadow, leaving the effect
 * to the activity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class ShadowDismissListener implements PopupWindow.OnDismissListener {

	final WebViewCommonActivity activity;
	ShadowDismissListener(WebViewCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.disShadow(activity.shadowView);
	}

}
