package com.telsazo.beautifulfan;

import android.os.Handler;

import com.telsazo.shiting.R;

/**
 * 启动页: restores a stored login and fetches the user, then goes on to the main screen when a
 * city is kept, else to the city list.
 */
public class EnterActivity extends BaseActivity {

	String city;
	Handler enterHandler = new EnterHandler(this);

	@Override
	public int getCount() {
		return R.layout.activity_enter;
	}

	@Override
	public void refresh() {
		city = requestHelper.getCityName();
		EnterUserInfoCallback callback = new EnterUserInfoCallback(this);
		if (pageLoader.hasStoredSession()) {
			pageLoader.restoreSession();
			appState.load(appConfig, callback);
		} else {
			callback.onResult(null);
		}
	}

	void proceedWithCity(int delayMs) {
		enterHandler.sendEmptyMessageDelayed(2, delayMs);
	}

	void proceedWithoutCity(int delayMs) {
		enterHandler.sendEmptyMessageDelayed(1, delayMs);
	}
}
