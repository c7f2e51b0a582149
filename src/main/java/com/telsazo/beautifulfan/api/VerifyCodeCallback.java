package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.VerifyCodeResult;

/**
 * Hands the parsed VerifyCodeResult to BeautyApi.sendResult under the caller's message code.
 */
class VerifyCodeCallback extends ResultRelay<VerifyCodeResult> {
	VerifyCodeCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
