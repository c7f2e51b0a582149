/*
 * Requests user info from BeautyApi with message code 3. LoaderHandler handles the reply, updating
 * the application and calling the callback stored by load.
 */
package com.telsazo.beautifulfan.util;

import android.os.Handler;

import com.telsazo.beautifulfan.api.BeautyApi;

public class UserInfoLoader {
	UserInfoCallback callback;

	public void load(BeautyApi api, UserInfoCallback callback) {
		this.callback = callback;
		// 3 is the message code the handlers switch on
		api.getUserInfo(responseHandler, 3);
	}

	Handler responseHandler = new LoaderHandler(this);
	static Handler userInfoHandler = new UserInfoHandler();
}
