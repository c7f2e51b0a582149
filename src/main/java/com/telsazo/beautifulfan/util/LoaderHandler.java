/*
 * Delivers user-info responses for its UserInfoLoader on the thread whose Looper the handler was
 * created on. A code 3 message with a result stores the user info on the application when the call
 * succeeded, or logs the error message otherwise. It then passes the result to the loader's
 * current callback, read at delivery time, so a later load call redirects pending replies.
 */
package com.telsazo.beautifulfan.util;

import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.MyApplication;
import com.telsazo.beautifulfan.response.user.UserInfoResult;

class LoaderHandler extends Handler {
	final UserInfoLoader owner;

	LoaderHandler(UserInfoLoader owner) {
		this.owner = owner;
	}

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
				if (owner.callback != null) {
					owner.callback.onResult(result);
				}
			}
			break;
		}
	}
}
