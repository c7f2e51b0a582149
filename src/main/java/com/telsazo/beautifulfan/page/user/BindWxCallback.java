/*
 * Handles the user-info result after binding in BindWxActivity: success finishes through
 * onBindFinished, and failure shows the server's message as a toast.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.util.UserInfoCallback;

class BindWxCallback implements UserInfoCallback {

	final BindWxActivity activity;
	
	BindWxCallback(BindWxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(UserInfoResult result) {
		if (result.isSuccess()) {
			
			activity.onBindFinished();
		} else {
			activity.showToast(result.getMsg());
		}
	}

}
