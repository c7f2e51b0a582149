/*
 * Handler created for each PickupTypeMenu that keeps the menu reference; its handleMessage ignores
 * every message.
 */
package com.telsazo.beautifulfan.widget;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
	final PickupTypeMenu menu;

	PopupHandler(PickupTypeMenu pickupMenu) {
		menu = pickupMenu;
	}

	@Override
	public void handleMessage(Message msg) {
	}

}
