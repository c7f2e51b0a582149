package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.CouponItemRes;

/**
 * Hands the parsed CouponItemRes to BeautyApi.sendResult under the caller's message code.
 */
class CouponItemCallback extends ResultRelay<CouponItemRes> {
	CouponItemCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
