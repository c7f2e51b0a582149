package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MsgCenterListResp;

/**
 * Hands the parsed MsgCenterListResp to BeautyApi.sendResult under the caller's message code.
 */
class MsgCenterListCallback extends ResultRelay<MsgCenterListResp> {
	MsgCenterListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
