package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.AliPayResult;

/**
 * Hands the parsed AliPayResult to BeautyApi.sendResult under the caller's message code.
 */
class ConfirmClickListener extends ResultRelay<AliPayResult> {
	ConfirmClickListener(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
