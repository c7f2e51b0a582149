/*
 * After fast login, finishes the activity with RESULT_OK when the login info reports isBind_pwd
 * and with RESULT_CANCELED otherwise; the user-info result itself is never inspected.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Activity;

import com.telsazo.beautifulfan.response.user.LoginResultInfo;
import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.util.UserInfoCallback;

class FastLoginCallback implements UserInfoCallback {

	final FastLoginActivity activity;
	final LoginResultInfo info;
	
	FastLoginCallback(FastLoginActivity activity, LoginResultInfo info) {
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void onResult(UserInfoResult result) {
		if (info.isBind_pwd()) {
			
			activity.finishWithResult(Activity.RESULT_OK);
		} else {
			activity.finishWithResult(Activity.RESULT_CANCELED);
		}
	}

}
