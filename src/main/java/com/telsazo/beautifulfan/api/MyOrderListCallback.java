package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MyOrderListInfo;

/**
 * Hands the parsed MyOrderListInfo to BeautyApi.sendResult under the caller's message code.
 */
class MyOrderListCallback extends ResultRelay<MyOrderListInfo> {
	MyOrderListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
