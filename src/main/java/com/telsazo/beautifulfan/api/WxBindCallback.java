package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.WxBindResp;

/**
 * Hands the parsed WxBindResp to BeautyApi.sendResult under the caller's message code.
 */
class WxBindCallback extends ResultRelay<WxBindResp> {
	WxBindCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
