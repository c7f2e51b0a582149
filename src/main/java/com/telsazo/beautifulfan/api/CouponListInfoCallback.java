package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.CouponListInfo;

/**
 * Hands the parsed CouponListInfo to BeautyApi.sendResult under the caller's message code.
 */
class CouponListInfoCallback extends ResultRelay<CouponListInfo> {
	CouponListInfoCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
