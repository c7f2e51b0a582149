/*
 * Dismiss listener that PickupTypeMenu attaches to its popup; its onDismiss runs no code when the
 * popup closes.
 */
package com.telsazo.beautifulfan.widget;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PickupTypeMenu menu;

	PopupDismissListener(PickupTypeMenu pickupMenu) {
		menu = pickupMenu;
	}

	/**
	 * 弹窗消失的时候的回调方法
	 */
	@Override
	public void onDismiss() {
	}

}
