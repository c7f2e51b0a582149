package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MyAccoutListnfo;

/**
 * Hands the parsed MyAccoutListnfo to BeautyApi.sendResult under the caller's message code.
 */
class MyAccountListCallback extends ResultRelay<MyAccoutListnfo> {
	MyAccountListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
