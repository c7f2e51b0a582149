/*
 * Runs Bluetooth LE work in a started service: onCreate checks platform level, LE feature and
 * adapter and records the result in bleSupported, and onStartCommand then creates a main-thread
 * handler and a worker HandlerThread and starts a scan. ScanCallback stops the scan and calls
 * connect for a matching device, ScanTimeoutTask ends the scan after ten seconds, and GattCallback
 * reacts to link changes through broadcasts and setPollingEnabled. Package-private fields are read
 * and written directly by those three classes.
 */
package com.telsazo.beautifulfan.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.telsazo.beautifulfan.util.LogUtils;

import com.telsazo.shiting.R;
import com.mlz.decode.DecryptUtil;

import java.util.List;

public class BleService extends Service {

	/**
	 * Set in onCreate only when the LE checks pass; scanLeDevice and connect dereference it
	 * without a null check, so they need bleSupported to have been true.
	 */
	BluetoothAdapter bluetoothAdapter;

	/* 手机的蓝牙管理 */
	private BluetoothManager bluetoothManager;

	/* 和设备的蓝牙连接 */
	BluetoothGatt bluetoothGatt;

	private String logTag = BleService.class.getSimpleName();

	/* 当前连接状态 */
	boolean connected = false;

	/* 当前扫描状态 */
	boolean scanning = false;

	/* 主线程handler */
	private Handler mainHandler = null;

	/**
	 * Bound to the looper of the HandlerThread created in onStartCommand; setPollingEnabled(true)
	 * posts to it, so polling needs a start command first.
	 */
	private Handler workHandler = null;

	private boolean ready = true;

	/**
	 * 连接后在工作线程上执行的定时任务
	 */
	private GattPollTask pollTask = null;

	boolean bleSupported = false;
	/**
	 * Address of the last connectGatt call; connect compares against it to reuse the existing GATT
	 * object.
	 */
	private String deviceAddress;

	/**
	 * One listener instance, so the object given to startLeScan is the same one later passed to
	 * stopLeScan here, in ScanCallback and in ScanTimeoutTask.
	 */
	BluetoothAdapter.LeScanCallback scanCallback = new ScanCallback(this);

	private final BluetoothGattCallback gattCallback = new GattCallback(this);

	long timestamp = 0L;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding fails with this exception; the service is driven through start commands.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Checks run in order: API below 18, then no LE feature, then a null adapter; the first
		// failure shows its toast and leaves bleSupported false.
		int currentApiVersion = android.os.Build.VERSION.SDK_INT;
		LogUtils.logDebug("currentApiVersion=" + currentApiVersion);
		// 判断系统版本
		if (currentApiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
			bleSupported = false;
			// android 平台版本不够
			Toast.makeText(BleService.this, R.string.ble_os_version_low,
					Toast.LENGTH_LONG).show();
		}
		// 判断是否支持BLE
		else if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(BleService.this, R.string.ble_not_supported,
					Toast.LENGTH_LONG).show();
			bleSupported = false;
		} else {
			bluetoothManager = (BluetoothManager) getApplicationContext()
					.getSystemService(Context.BLUETOOTH_SERVICE);
			bluetoothAdapter = bluetoothManager.getAdapter();
			// 判断是否BLE初始化失败
			if (bluetoothAdapter == null) {
				Toast.makeText(BleService.this, R.string.ble_device_not_support,
						Toast.LENGTH_LONG).show();
				bleSupported = false;
			} else {
				bleSupported = true;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears pending scan timeouts so no ScanTimeoutTask runs after destruction.
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
		}
		if (scanning) {
			scanning = false;
			bluetoothAdapter.stopLeScan(scanCallback);
		}
		// Polling off also disconnects and closes the GATT object, before the worker looper is
		// quit.
		setPollingEnabled(false);
		if (workHandler != null) {
			workHandler.getLooper().quit();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 确定蓝牙是否支持
		if (bleSupported) {
			// Handlers are created once and reused; each start command still begins a new scan.
			if (mainHandler == null) {
				mainHandler = new Handler();
			}

			if (workHandler == null) {
				HandlerThread serviceHandlerThread = new HandlerThread(
						"serviceHandlerThread");
				serviceHandlerThread.start();
				workHandler = new Handler(serviceHandlerThread.getLooper());
			}

			// 扫描设备
			scanLeDevice(true); 
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Decodes the characteristic's current bytes to an int with DecryptUtil and broadcasts it
	 * under the EXTRA_DATA key; GattCallback uses this for both reads and change notifications.
	 */
	final void broadcastData(final String action,
			final BluetoothGattCharacteristic characteristic) {
		final Intent intent = new Intent(action);

		final byte[] data = characteristic.getValue();

		int num = new DecryptUtil().decrypt(data);
		Log.e("=========", "num : " + num);

		intent.putExtra("com.mlzfg.bluetooth.le.EXTRA_DATA", num);
		getApplicationContext().sendBroadcast(intent);
	}

	/**
	 * 发送只带action的广播
	 */
	void broadcastAction(String action) {
		final Intent intent = new Intent(action);
		getApplication().sendBroadcast(intent);
	}

	public BluetoothAdapter getAdapter() {
		// bluetoothManager is set only on the onCreate path past the version and feature checks.
		if (bluetoothAdapter == null) {
			bluetoothAdapter = bluetoothManager.getAdapter();
		}

		return bluetoothAdapter;
	}

	/**
	 * 获取蓝牙连接配置，并读到蓝牙特征值
	 */
	public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
		// Does nothing without a GATT link; the value arrives later in
		// GattCallback.onCharacteristicRead, not as a return value.
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			return;
		}
		bluetoothGatt.readCharacteristic(characteristic);
	}

	/**
	 * 扫描
	 * 
	 * @param enable
	 */
	public void scanLeDevice(final boolean enable) {
		broadcastAction("com.mlzfg.bluetooth.le.HIDE_SCAN_BTN");
		if (enable) {
			// Each start queues a 10000 ms ScanTimeoutTask; it acts only if scanning is still
			// true, so a scan already stopped by ScanCallback is left alone.
			mainHandler.postDelayed(new ScanTimeoutTask(this), 10000);
			scanning = true;
			bluetoothAdapter.startLeScan(scanCallback);
		} else {
			scanning = false;
			bluetoothAdapter.stopLeScan(scanCallback);
		}
	}

	/**
	 * True means an attempt started, not that the link is up; the real state comes to
	 * GattCallback.onConnectionStateChange. Shares the instance lock with disconnect and
	 * closeGatt.
	 */
	public synchronized boolean connect(final String address) {
		// 地址为空时不连接
		if (address == null) {
			return false;
		}

		// 重新连接设备address是最后使用
		if (deviceAddress != null && address.equals(deviceAddress)
				&& bluetoothGatt != null) {
			// Same address with a GATT object still held: reconnect through it instead of opening
			// a new one.
			if (!bluetoothGatt.connect()) {
				return false;
			}
			return true;
		}

		final BluetoothDevice device = bluetoothAdapter
				.getRemoteDevice(address);
		if (device == null) {
			return false;
		}
		// 我们希望直接连接到设备关闭绑定失控时，在范围内。
		closeGatt();
		// autoConnect false asks for a direct connection; the previous object was closed just
		// above so only one is held.
		bluetoothGatt = device
				.connectGatt(getApplicationContext(), false, gattCallback);
		deviceAddress = address;
		return !(bluetoothGatt == null || !bluetoothGatt.connect());
	}

	public synchronized void disconnect() {
		if (bluetoothAdapter == null || bluetoothGatt == null) {
			return;
		}
		bluetoothGatt.disconnect();
		connected = false;
	}

	/**
	 * Writes en into connected, then either tears down (disconnect, closeGatt, removal of the
	 * pending poll task) or posts a new GattPollTask to the worker.
	 */
	public void setPollingEnabled(boolean en) {
		connected = en;
		if (!en) {
			disconnect();
			closeGatt();
			try {
				if (pollTask != null) {
					workHandler.removeCallbacks(pollTask);
					pollTask = null;
					finalize();
					System.gc();
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else if (en) {
			pollTask = new GattPollTask(this);
			workHandler.post(pollTask);
		}

	}

	/**
	 * Nulling the field makes the next connect open a new link even for the same address.
	 */
	public synchronized void closeGatt() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	/**
	 * Returns null with no GATT link or when getServices throws; the list is filled only after
	 * service discovery completes.
	 */
	public List<BluetoothGattService> getServices() {
		List<BluetoothGattService> services = null;
		if (bluetoothGatt != null) {
			try {
				services = bluetoothGatt.getServices();
			} catch (Exception e) {
				Log.e(logTag, "get services failure !!!");
			}
		}
		return services;
	}

	/**
	 * Last value written by setPollingEnabled, disconnect or ScanCallback, not a live query of the
	 * link.
	 */
	public boolean isConnected() {
		return connected;
	}

}
