package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.CommonResult;

/**
 * Hands the parsed CommonResult to BeautyApi.sendResult under the caller's message code.
 */
class CommonResultFourthCallback extends ResultRelay<CommonResult> {
	CommonResultFourthCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
