/*
 * Filters LE scan results to devices named MyService, stops a running scan and asks BleService to
 * connect to that address, storing the result in connected. Exceptions are printed, not passed
 * back.
 */
package com.telsazo.beautifulfan.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class ScanCallback implements BluetoothAdapter.LeScanCallback {
	final BleService service;

	ScanCallback(BleService service) {
		this.service = service;
	}

	@Override
	public void onLeScan(BluetoothDevice newDevice, int rssi, byte[] scanRecord) {
		try {
			if (newDevice == null
					|| !"MyService".equals(newDevice.getName())) {

				return;
			}
			if (service.scanning) {
				service.bluetoothAdapter.stopLeScan(service.scanCallback);
				service.scanning = false;
			}
			service.connected = service.connect(newDevice.getAddress());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
