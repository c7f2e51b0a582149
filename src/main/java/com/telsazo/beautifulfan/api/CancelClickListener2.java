package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.CommonResult;

/**
 * Hands the parsed CommonResult to BeautyApi.sendResult under the caller's message code.
 */
class CancelClickListener2 extends ResultRelay<CommonResult> {
	CancelClickListener2(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
