package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MycardListInfo;

/**
 * Hands the parsed MycardListInfo to BeautyApi.sendResult under the caller's message code.
 */
class MyCardSalesCallback extends ResultRelay<MycardListInfo> {
	MyCardSalesCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
