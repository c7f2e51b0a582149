package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MlbInfo;

/**
 * Hands the parsed MlbInfo to BeautyApi.sendResult under the caller's message code.
 */
class MyCoinLogCallback extends ResultRelay<MlbInfo> {
	MyCoinLogCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
