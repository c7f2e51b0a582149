/*
 * Routes the entry screen by message code: what 1 opens CityActivity and sets the intent's fromAc
 * extra to the entry activity's simple class name, and what 2 opens MainActivity. Both finish the
 * entry screen; other codes are ignored.
 */
package com.telsazo.beautifulfan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.page.user.CityActivity;

class EnterHandler extends Handler {

	private final EnterActivity activity;

	EnterHandler(EnterActivity enterActivity) {
		this.activity=enterActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent intent = new Intent(activity,CityActivity.class);
			intent.putExtra("fromAc", activity.getClass().getSimpleName());
			activity.startActivity(intent);
			activity.finish();
			break;

		case 2:
			activity.openActivity(MainActivity.class);
			activity.finish();
			break;
		}
	}
}
