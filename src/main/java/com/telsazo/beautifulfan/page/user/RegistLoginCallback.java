/*
 * Once the user is logged in after registration, it finishes the registration flow with RESULT_OK;
 * the returned user info is not read here.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Activity;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.util.UserInfoCallback;

/**
 * 登录回调
 */
class RegistLoginCallback implements UserInfoCallback
{
	final RegistActivity activity;
	
	RegistLoginCallback(RegistActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(UserInfoResult result)
	{
		activity.finishAll(Activity.RESULT_OK);
	}
}
