/*
 * Calls the activity's disShadow with its shadowView each time the popup it listens to closes.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class ShadowRestoreListener implements PopupWindow.OnDismissListener {

	final WebViewCommonActivity activity;
	ShadowRestoreListener(WebViewCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.disShadow(activity.shadowView);
	}

}
