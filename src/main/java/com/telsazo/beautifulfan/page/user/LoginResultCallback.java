/*
 * Once user info returns after login, calls jumpAfterLogin with RESULT_OK whether or not the
 * result reports success.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Activity;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.util.UserInfoCallback;

class LoginResultCallback implements UserInfoCallback {

	final LoginActivity activity;
	
	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(UserInfoResult result) {
		
		activity.jumpAfterLogin(Activity.RESULT_OK);
	}

}
