package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.OrderDetailInfo;

/**
 * Hands the parsed OrderDetailInfo to BeautyApi.sendResult under the caller's message code.
 */
class CouponAdapter extends ResultRelay<OrderDetailInfo> {
	CouponAdapter(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
