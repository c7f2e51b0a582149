/*
 * Applies a fetched user-info result. A failure only shows its message and keeps the old info;
 * success stores result.data.info and then calls fillInfo.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.util.UserInfoCallback;

class MeInfoResultCallback implements UserInfoCallback {

	final MeInfoActivity activity;
	
	MeInfoResultCallback(MeInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(UserInfoResult result) {
		
		if (!result.isSuccess()) {
			activity.showToast(result.getMsg());
			return;
		}
		activity.userInfo = result.data.info;
		activity.fillInfo();
	}

}
