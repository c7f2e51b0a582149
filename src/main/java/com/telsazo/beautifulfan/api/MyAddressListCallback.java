package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MyAddressListInfo;

/**
 * Hands the parsed MyAddressListInfo to BeautyApi.sendResult under the caller's message code.
 */
class MyAddressListCallback extends ResultRelay<MyAddressListInfo> {
	MyAddressListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
