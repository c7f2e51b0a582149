package com.telsazo.beautifulfan.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Runs on the service's work thread while the meter is connected: every POLL_INTERVAL ms it reads
 * each readable characteristic of the discovered services. GattCallback.onCharacteristicRead
 * broadcasts what comes back. It ends once setPollingEnabled(false) clears connected.
 */
class GattPollTask implements Runnable {
	static final long POLL_INTERVAL = 200L;

	final BleService service;

	GattPollTask(BleService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.isConnected()) {
			long now = System.currentTimeMillis();
			if (now - service.timestamp >= POLL_INTERVAL) {
				service.timestamp = now;
				List<BluetoothGattService> services = service.getServices();
				if (services != null) {
					for (BluetoothGattService gattService : services) {
						for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
							if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
								service.readCharacteristic(c);
							}
						}
					}
				}
			}
			try {
				Thread.sleep(POLL_INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
