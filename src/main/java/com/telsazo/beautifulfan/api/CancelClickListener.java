package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.OrderResult;

/**
 * Hands the parsed OrderResult to BeautyApi.sendResult under the caller's message code.
 */
class CancelClickListener extends ResultRelay<OrderResult> {
	CancelClickListener(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
