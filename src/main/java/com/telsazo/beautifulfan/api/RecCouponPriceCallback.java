package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.RecCouponPriceInfo;

/**
 * Hands the parsed RecCouponPriceInfo to BeautyApi.sendResult under the caller's message code.
 */
class RecCouponPriceCallback extends ResultRelay<RecCouponPriceInfo> {
	RecCouponPriceCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
