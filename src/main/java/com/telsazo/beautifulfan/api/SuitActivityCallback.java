package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.SuitActivityInfo;

/**
 * Hands the parsed SuitActivityInfo to BeautyApi.sendResult under the caller's message code.
 */
class SuitActivityCallback extends ResultRelay<SuitActivityInfo> {
	SuitActivityCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
