package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.PreparePayOrderResult;

/**
 * Hands the parsed PreparePayOrderResult to BeautyApi.sendResult under the caller's message code.
 */
class PreparePayOrderCallback extends ResultRelay<PreparePayOrderResult> {
	PreparePayOrderCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
