/*
 * Starts the owning CircleFragment's shadow out animation each time the popup window is dismissed.
 */
package com.telsazo.beautifulfan.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	public PopupDismissListener(CircleFragment activity) {
		owner = activity;
	}
	private final  CircleFragment owner;
	@Override
	public void onDismiss() {
		owner.hideShadow();
	}

}
