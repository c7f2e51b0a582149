package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.StoreTechResp;

/**
 * Hands the parsed StoreTechResp to BeautyApi.sendResult under the caller's message code.
 */
class StoreTechCallback extends ResultRelay<StoreTechResp> {
	StoreTechCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
