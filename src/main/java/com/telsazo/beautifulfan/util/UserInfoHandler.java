/*
 * Handles user-info responses with code 3 like LoaderHandler but without a callback. On success it
 * stores the info on the application object and on failure it logs the message. A null result is
 * ignored.
 */
package com.telsazo.beautifulfan.util;

import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.response.user.UserInfoResult;

final class UserInfoHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			if (msg.obj != null) {
				UserInfoResult result = (UserInfoResult) msg.obj;
				if (result.isSuccess()) {
					MyApplication.getInstance().setUserInfo(result.data.info);
				} else {
					LogUtils.logError(result.getMsg());
				}
			}
			break;
		}
	}
}
