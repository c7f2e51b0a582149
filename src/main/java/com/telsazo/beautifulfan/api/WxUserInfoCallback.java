package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.WxUserInfoResp;

/**
 * Hands the parsed WxUserInfoResp to BeautyApi.sendResult under the caller's message code.
 */
class WxUserInfoCallback extends ResultRelay<WxUserInfoResp> {
	WxUserInfoCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
