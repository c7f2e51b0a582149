package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.GetDiscountInfoResp;

/**
 * Hands the parsed GetDiscountInfoResp to BeautyApi.sendResult under the caller's message code.
 */
class GetDiscountInfoCallback extends ResultRelay<GetDiscountInfoResp> {
	GetDiscountInfoCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
