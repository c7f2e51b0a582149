/*
 * Drives the skin tester and the Bluetooth service it starts against Robolectric's Bluetooth
 * shadows. Before each test the scan and connect permissions are granted, the LE feature is
 * declared and the adapter switched on; openTester then starts the activity, runs the requested
 * service by hand, since Robolectric does not run started services, and waits for the search
 * state. The reading test answers the scan with a device whose GATT connection offers one readable
 * value, changes that value to drive the measurement and checks the status texts, the drawn water
 * level and the history; the other test lets the search stop and retries it.
 */
package com.telsazo.beautifulfan.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.telsazo.beautifulfan.page.meir.TestSkinActivity;
import com.telsazo.beautifulfan.page.meir.TestSkinHistoryActivity;
import com.telsazo.beautifulfan.service.BleService;
import com.telsazo.shiting.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.UUID;

/** The skin meter is played by Robolectric's Bluetooth shadows: a device named as the app looks for, with one readable value. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesSkinTest extends MessagesTestBase {

	/**
	 * Set in bluetoothOn; it supplies the remote device and the scan callback the app registered.
	 */
	BluetoothAdapter adapter;

	@Before
	public void bluetoothOn() {
		// Newer Android versions require these runtime permissions before scanning or connecting.
		shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		adapter = ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
	}

	/** Opens the tester and runs the service it starts, as the system would. */
	TestSkinActivity openTester() throws Exception {
		TestSkinActivity a = start(TestSkinActivity.class, null);
		// The looper is advanced 150 ms so the work the activity posted has run and the service
		// start request is recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		Intent service = shadowOf(a).getNextStartedService();
		assertNotNull(service);
		// Builds the service from the recorded intent and calls onStartCommand with flags 0 and
		// start id 1.
		Robolectric.buildService(BleService.class, service).create().startCommand(0, 1);
		waitFor(() -> "搜索设备".equals(text(a, R.id.test_skin_statusTv)));
		assertEquals("请按设备底部开关", text(a, R.id.test_skin_acinfoTv));
		return a;
	}

	static byte[] reading(int value) {
		// Big-endian four bytes, each cast keeping the low 8 bits: 36500 is 0x8E94, giving 00 00
		// 8E 94; 2 gives 00 00 00 02.
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	@Test
	public void aReadingIsShownSavedAndListedInTheHistory() throws Exception {
		TestSkinActivity a = openTester();

		BluetoothGattCharacteristic value = new BluetoothGattCharacteristic(UUID.randomUUID(),
				BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
		BluetoothGattService meter = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		meter.addCharacteristic(value);
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		ShadowBluetoothDevice shadowDevice = shadowOf(device);
		shadowDevice.setName("MyService");
		// When the app connects, the interceptor adds the meter service, so service discovery
		// finds its characteristic.
		shadowDevice.setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(meter));
		// The scan result goes straight to the single LE scan callback the app registered, with
		// RSSI -40 and an empty record.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
		waitFor(() -> "连接成功".equals(text(a, R.id.test_skin_statusTv)));
		assertEquals("设备接触皮肤，开始测试", text(a, R.id.test_skin_acinfoTv));

		// the meter touches the skin (2), then gives the moisture, 36.5 %
		value.setValue(reading(2));
		waitFor(() -> "检测分析中……".equals(text(a, R.id.test_skin_statusTv)));
		value.setValue(reading(36500));
		// 36500 ends as 36.5 %, the figure the history row shows; the verdict takes seconds to
		// appear, so the longer wait is used.
		waitLong(() -> "还不错，美容一下更好噢！".equals(text(a, R.id.test_skin_statusTv)));

		// the water view draws its level inside the ring
		View sinking = a.findViewById(R.id.sinking);
		Bitmap b = Bitmap.createBitmap(sinking.getWidth(), sinking.getHeight(), Bitmap.Config.ARGB_8888);
		sinking.draw(new Canvas(b));
		// Pixels at 90 % and 10 % of the height: the lower one must be painted and differ from the
		// upper one, showing a filled part below the level; the NATIVE graphics mode is what makes
		// drawing produce real pixels.
		int below = b.getPixel(b.getWidth() / 2, b.getHeight() * 9 / 10);
		int above = b.getPixel(b.getWidth() / 2, b.getHeight() / 10);
		assertTrue(below != 0 && below != above);

		a.findViewById(R.id.menu_right_layout).performClick();
		Intent toHistory = nextStarted(TestSkinHistoryActivity.class);
		assertNotNull(toHistory);
		TestSkinHistoryActivity history = start(TestSkinHistoryActivity.class, toHistory);
		ListView list = (ListView) history.findViewById(R.id.skin_history_listview);
		// The saved reading appears in the history list as 水分：36.5%.
		waitFor(() -> row(list, R.id.skin_hist_waterTv, "水分：36.5%") != null);

		// the meter is switched off; its reads stop (a disconnect here would call back synchronously)
		for (Thread t : Thread.getAllStackTraces().keySet())
			if ("serviceHandlerThread".equals(t.getName()))
				t.interrupt();
	}

	@Test
	public void noDeviceFoundLetsTheUserSearchAgain() throws Exception {
		TestSkinActivity a = openTester();
		// Ten seconds of looper time with no scan result lets the search stop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		waitFor(() -> "停止搜索".equals(text(a, R.id.test_skin_statusTv)));
		View again = a.findViewById(R.id.test_skin_acinfoTv);
		assertEquals("点击重新搜索", text(a, R.id.test_skin_acinfoTv));
		click(again);
		// Tapping the retry text starts the service again.
		Intent service = shadowOf(a).getNextStartedService();
		assertEquals(BleService.class.getName(), service.getComponent().getClassName());
	}

	/** A reading settles on the ring over a few seconds. */
	static void waitLong(java.util.concurrent.Callable<Boolean> cond) throws Exception {
		// At most 60 rounds, each advancing the looper 100 ms and sleeping 200 ms of real time so
		// background threads can run: about 6 s of looper time and 12 s of wall time.
		for (int i = 0; i < 60 && !cond.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(200);
		}
		// The condition is checked once more after the loop; on failure the message shows the last
		// toast.
		assertTrue("timed out; status: " + lastToast(), cond.call());
	}
}
