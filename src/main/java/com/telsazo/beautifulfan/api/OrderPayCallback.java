package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.OrderPayResult;

/**
 * Hands the parsed OrderPayResult to BeautyApi.sendResult under the caller's message code.
 */
class OrderPayCallback extends ResultRelay<OrderPayResult> {
	OrderPayCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
