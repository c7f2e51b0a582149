/*
 * On message 0 it checks that both the OS level and the hardware support Bluetooth LE and records
 * the result in supportBle. It then fetches the system BluetoothManager and its adapter. If the
 * adapter is off, it asks the user to enable it and stops; otherwise it registers the BLE receiver
 * unless one is already registered.
 */
package com.telsazo.beautifulfan.page.meir;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.telsazo.shiting.R;

class BluetoothInitHandler extends Handler {
	final TestSkinActivity activity;
	
	BluetoothInitHandler(TestSkinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int currentApiVersion = android.os.Build.VERSION.SDK_INT;
			com.telsazo.beautifulfan.util.LogUtils.logDebug("currentApiVersion=" + currentApiVersion);

			// BLE APIs begin at JELLY_BEAN_MR2, so older systems get a toast and no adapter
			// lookup.
			if (currentApiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				activity.showToast(activity
						.getString(R.string.ble_os_version_low));
				activity.supportBle = false;
				return;
			}

			// check if this device support ble.
			if (!activity.getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_BLUETOOTH_LE)) {
				activity.showToast(activity
						.getString(R.string.ble_not_supported));
				activity.supportBle = false;
				return;
			}

			activity.supportBle = true;

			// get bluetooth adpter
			activity.bluetoothManager = (BluetoothManager) activity
					.getApplicationContext().getSystemService(
							Context.BLUETOOTH_SERVICE);
			if (activity.bluetoothManager != null) {
				activity.bluetoothAdapter = activity.bluetoothManager
						.getAdapter();
				if (activity.bluetoothAdapter != null) {
					// loading holds whether the adapter is already enabled.
					activity.loading = activity.bluetoothAdapter.isEnabled();

					if (!activity.loading) {
						// 请求开启蓝牙
						Intent enableBtIntent = new Intent(
								BluetoothAdapter.ACTION_REQUEST_ENABLE);
						// Request code 3 identifies the enable-Bluetooth result; the receiver is
						// not registered on this path.
						activity.startActivityForResult(enableBtIntent, 3);
						return;
					}

					if (!activity.receiverRegistered) {
						activity.registerBleReceiver();
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
