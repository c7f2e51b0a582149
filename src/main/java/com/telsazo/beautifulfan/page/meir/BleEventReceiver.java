/*
 * Turns BLE broadcast intents into what-codes posted to the activity's bleHandler, so the UI work
 * runs on that handler's thread. Scan, connection and service-discovery actions map one-to-one to
 * codes 4096 to 4100. Data intents drive a small state machine: value 2 starts a measurement, and
 * after that either 3 ends it or any other non-zero reading reports a result, and both clear the
 * measuring flag.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

class BleEventReceiver extends BroadcastReceiver {
	final TestSkinActivity activity;
	
	/**
	 * True between a start value (2) and the next end value or reading; end values and readings
	 * that arrive while it is false are dropped.
	 */
	boolean measuring = false; // ble step flag
	Message pendingMessage = null;
	
	BleEventReceiver(TestSkinActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		// scanning event
		if ("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN".equals(action)) {
			pendingMessage = activity.bleHandler.obtainMessage();
			pendingMessage.what = 4096;
			activity.bleHandler.sendMessage(pendingMessage);
		} else if ("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN".equals(action)) {
			pendingMessage = activity.bleHandler.obtainMessage();
			pendingMessage.what = 4097;
			activity.bleHandler.sendMessage(pendingMessage);
		} else if ("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) { // ble disconnected..
			pendingMessage = activity.bleHandler.obtainMessage();
			pendingMessage.what = 4098;
			activity.bleHandler.sendMessage(pendingMessage);
		} else if ("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) { // ble connected ...
			pendingMessage = activity.bleHandler.obtainMessage();
			pendingMessage.what = 4099;
			activity.bleHandler.sendMessage(pendingMessage);
		} else if ("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			pendingMessage = activity.bleHandler.obtainMessage();
			pendingMessage.what = 4100;
			activity.bleHandler.sendMessage(pendingMessage);
		} else if ("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
			// A missing extra reads as 0, which matches no branch and is ignored.
			int db_value = intent.getIntExtra("com.mlzfg.bluetooth.le.EXTRA_DATA", 0);

			Log.d(activity.simpleName, "== the data is ====: " + db_value);

			if(!measuring && db_value == 2) {
				// start
				measuring = true;
				// Any queued start is removed first, so repeated starts leave only one pending
				// 4101, delivered after 80 ms.
				activity.bleHandler.removeMessages(4101);
				pendingMessage = activity.bleHandler.obtainMessage();
				pendingMessage.what = 4101;
				activity.bleHandler.sendMessageDelayed(pendingMessage, 80);
			} else if(measuring && db_value == 3) {
				// end
				pendingMessage = activity.bleHandler.obtainMessage();
				activity.bleHandler.removeMessages(4102);
				pendingMessage.what = 4102;

				activity.bleHandler.sendMessage(pendingMessage);
				measuring = false;
			}else if (measuring && db_value != 0 && db_value != 2 && db_value != 3) {
				measuring = false;
				// 测量值
				if (db_value < 20000) {
					activity.bleHandler.removeMessages(4103);
					pendingMessage = activity.bleHandler.obtainMessage();
					pendingMessage.what = 4103;

					activity.bleHandler.sendMessage(pendingMessage);
				} else if(db_value >= 20000 && db_value < 60000) {
					activity.bleHandler.removeMessages(4104);
					pendingMessage = activity.bleHandler.obtainMessage();
					pendingMessage.what = 4104;
					pendingMessage.obj = db_value;

					activity.bleHandler.sendMessageDelayed(pendingMessage, 80);
				}
			}
		}
	}
}
