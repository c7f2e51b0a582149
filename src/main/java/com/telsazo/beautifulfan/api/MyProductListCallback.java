package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MyProductListInfo;

/**
 * Hands the parsed MyProductListInfo to BeautyApi.sendResult under the caller's message code.
 */
class MyProductListCallback extends ResultRelay<MyProductListInfo> {
	MyProductListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
