/*
 * Runs when the ten-second scan delay expires: if a scan is still on, it shows the scan button and
 * stops it.
 */
package com.telsazo.beautifulfan.service;

class ScanTimeoutTask implements Runnable {
	final BleService service;

	ScanTimeoutTask(BleService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.scanning) {
			service.broadcastAction("com.mlzfg.bluetooth.le.SHOW_SCAN_BTN");
			service.scanning = false;
			service.getAdapter().stopLeScan(service.scanCallback);
		}
	}
}
