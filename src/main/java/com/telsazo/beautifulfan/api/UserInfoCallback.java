package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.UserInfoResult;

/**
 * Hands the parsed UserInfoResult to BeautyApi.sendResult under the caller's message code.
 */
class UserInfoCallback extends ResultRelay<UserInfoResult> {
	UserInfoCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
