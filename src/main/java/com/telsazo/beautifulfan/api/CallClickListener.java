package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ReadMsgInfo;

/**
 * Hands the parsed ReadMsgInfo to BeautyApi.sendResult under the caller's message code.
 */
class CallClickListener extends ResultRelay<ReadMsgInfo> {
	CallClickListener(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
