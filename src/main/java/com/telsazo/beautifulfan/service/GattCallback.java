/*
 * Receives GATT events for the connection BleService opens and turns them into broadcasts and
 * polling changes on that service. A connected state sends a broadcast, starts service discovery
 * and turns polling on; a disconnected state sends a broadcast and turns polling off, which also
 * closes the GATT object. Successful reads and change notifications both go to broadcastData under
 * the same data action. The RSSI and characteristic-write callbacks only log.
 */
package com.telsazo.beautifulfan.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

class GattCallback extends BluetoothGattCallback {
	final BleService service;

	GattCallback(BleService service) {
		this.service = service;
	}

	/**
	 * 当Gatt的服务被设备发现时调用
	 */
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// Only a successful discovery is announced; other status values send nothing.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.broadcastAction("com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
			Log.e("=====发现服务=====", "=====发现服务=====");

		}
	}

	/**
	 * 读特征值
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.broadcastData("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
			Log.e("=====传输数据=====", "=====传输数据=====");
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		// Notifications carry no status, so every change is forwarded.
		service.broadcastData("com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
		Log.e("=====改变特征值=====", "=====改变特征值=====");

	}

	/**
	 * 读Rssi
	 */
	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		Log.e("=====读Rssi=====", "=====读Rssi=====");

	}

	/**
	 * 写特征值
	 */
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic, int status) {

		Log.e("=====写特征值=====", "=====写特征值=====");
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt,
			BluetoothGattDescriptor descriptor, int status) {
		service.bluetoothGatt.writeDescriptor(descriptor);
	}

	/**
	 * 当设备是否连上的时候调用
	 */
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {

			// 设备连接上
			service.broadcastAction("com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED");

			// 设备扫描
			service.bluetoothAdapter.startDiscovery();

			// 发现服务
			service.bluetoothGatt.discoverServices();

			Log.e("=====连接=====",
					"=====连接====="
							+ service.bluetoothAdapter.isDiscovering());
			// Polling starts right after discovery is requested, without waiting for
			// onServicesDiscovered.
			service.setPollingEnabled(true);
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			service.broadcastAction("com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED");
			// Turning polling off also disconnects and closes the GATT object, so a later connect
			// to the same address builds a new link.
			service.setPollingEnabled(false);
			service.bluetoothAdapter.cancelDiscovery();
			Log.e("=====断开=====",
					"=====断开=====" + service.bluetoothAdapter.getState());

		}
	}
}
