/*
 * Updates TestSkinActivity's status text, status icon and hint row for each BLE what-code. Codes
 * 4097 and 4098 make the hint clickable and attach a listener that rescans; the other codes make
 * it unclickable or hide it. Code 4101 restarts the progress display, 4102 and 4103 stop measuring
 * as errors, 4104 converts the reading, and 4112 sets the status text and saves the test record.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.telsazo.shiting.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 蓝牙检测状态消息处理
 */
class BleStateHandler implements Handler.Callback {
	final TestSkinActivity activity;
	
	/**
	 * Last raw reading received with code 4104, kept unscaled.
	 */
	int waterValue;
	
	BleStateHandler(TestSkinActivity activity) {
		this.activity = activity;
		
		waterValue = 0;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 4096:
			Log.d(activity.simpleName, "== the start search ====: ");
			activity.statusText.setText("搜索设备");
			activity.statusIcon.setImageResource(R.drawable.oval_green);
			activity.acInfoView.setVisibility(View.VISIBLE);
			activity.acInfoText.setClickable(false);
			activity.acInfoText.setText("请按设备底部开关");
			break;
		case 4097:
			activity.statusText.setText("停止搜索");
			activity.acInfoView.setVisibility(View.VISIBLE);
			activity.acInfoText.setText("点击重新搜索");
			activity.acInfoText.setClickable(true);
			activity.acInfoText.setOnClickListener(new ScanClickListener(this));

			Log.d(activity.simpleName, "== the stop search ====: ");
			break;
		case 4098:
			activity.statusText.setText("仪器已断开连接");
			activity.statusIcon.setImageResource(R.drawable.oval_black);
			activity.acInfoView.setVisibility(View.VISIBLE);
			activity.acInfoText.setText("点击重新搜索");
			activity.acInfoText.setClickable(true);
			activity.acInfoText.setOnClickListener(new ReconnectClickListener(this));

			Log.d(activity.simpleName, "== the disconnected ====: ");
			break;
		case 4099:
			activity.statusText.setText("已连接");
			Log.d(activity.simpleName, "== the connected ====: ");

			activity.statusIcon.setImageResource(R.drawable.oval_green);
			activity.acInfoView.setVisibility(View.VISIBLE);
			activity.acInfoText.setClickable(false);
			activity.acInfoText.setText("准备接触皮肤");
			break;
		case 4100:
			activity.statusText.setText("连接成功");
			activity.statusIcon.setImageResource(R.drawable.oval_green);
			activity.acInfoView.setVisibility(View.VISIBLE);
			activity.acInfoText.setClickable(false);
			activity.acInfoText.setText("设备接触皮肤，开始测试");
			Log.d(activity.simpleName, "== the discover service ====: ");
			break;
		case 4101:
			activity.statusText.setText("检测分析中……");
			activity.acInfoView.setVisibility(View.INVISIBLE);
			activity.resetProgress();
			activity.restartProgressThread();
			break;
		// BleEventReceiver sends this when the device sends its end value before any reading.
		case 4102:
			Log.d(activity.simpleName, "== error time less ====: ");
			activity.statusIcon.setImageResource(R.drawable.oval_red);
			activity.statusText.setText("检测时间过短,请至少接触5秒");
			activity.acInfoView.setVisibility(View.INVISIBLE);
			activity.stopMeasuring();
			activity.resetProgress();
			break;
		case 4103:
			Log.d(activity.simpleName, "== error value low ====: ");
			activity.statusText.setText("检测值过低");
			activity.statusIcon.setImageResource(R.drawable.oval_red);
			activity.acInfoView.setVisibility(View.INVISIBLE);
			activity.stopMeasuring();
			activity.resetProgress();
			break;
		case 4104:
			// msg.obj must be an Integer; BleEventReceiver puts the raw reading there.
			this.waterValue = (Integer) msg.obj;
			
			// Locale.US fixes the decimal separator as '.', so Float.parseFloat below can read the
			// text whatever the device locale is.
			DecimalFormat decimalFormat = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
			// The reading is scaled by 0.001 and kept to one decimal: 34567 becomes 34.567, which
			// is formatted as "34.6" and stored as 34.6.
			String temp = decimalFormat.format(this.waterValue * 0.001f);
			
			activity.rawValue = Float.parseFloat(temp);
			activity.handleMeasurementUpdate();

			Log.d(activity.simpleName, "== the water value ====: " + this.waterValue);
			break;
		case 4112:
			activity.statusIcon.setImageResource(R.drawable.oval_green);
			activity.updateStatusText();
			activity.saveTestRecord();
			break;
		default:
		}
		// Returning false lets a Handler built with this callback still run its own handleMessage
		// for the message.
		return false;
	}
}
