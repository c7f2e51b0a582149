package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MyCardInfo;

/**
 * Hands the parsed MyCardInfo to BeautyApi.sendResult under the caller's message code.
 */
class MyCardInfoCallback extends ResultRelay<MyCardInfo> {
	MyCardInfoCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
