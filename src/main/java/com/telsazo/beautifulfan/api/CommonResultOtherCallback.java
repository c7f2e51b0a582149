package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.CommonResult;

/**
 * Hands the parsed CommonResult to BeautyApi.sendResult under the caller's message code.
 */
class CommonResultOtherCallback extends ResultRelay<CommonResult> {
	CommonResultOtherCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
