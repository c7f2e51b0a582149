package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.GetMyTagInfo;

/**
 * Hands the parsed GetMyTagInfo to BeautyApi.sendResult under the caller's message code.
 */
class MyTagCallback extends ResultRelay<GetMyTagInfo> {
	MyTagCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
