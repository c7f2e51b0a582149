package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.PwdLoginResult;

/**
 * Hands the parsed PwdLoginResult to BeautyApi.sendResult under the caller's message code.
 */
class PwdLoginCallback extends ResultRelay<PwdLoginResult> {
	PwdLoginCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
