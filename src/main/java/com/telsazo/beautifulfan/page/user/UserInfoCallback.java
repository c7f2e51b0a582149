/*
 * Receives a user info result. On success with non-null data and info, it stores the info in the
 * account activity and redraws the account view. A failure shows the server's message.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.response.user.UserInfoResult;

class UserInfoCallback implements com.telsazo.beautifulfan.util.UserInfoCallback {

	final MyAccountActivity activity;

	UserInfoCallback(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(UserInfoResult obj) {
		if (obj.isSuccess()) {
			// A successful result with missing data or info changes nothing and shows no message.
			if (obj.data != null) {
				UserInfo tempInfo = obj.data.info;
				if (tempInfo != null) {
					activity.userInfo = tempInfo;
					activity.showAccount();
				}
			}
		} else {
			activity.showToast(obj.getMsg());
		}
		
	}

}
