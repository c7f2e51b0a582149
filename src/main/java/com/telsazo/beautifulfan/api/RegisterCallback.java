package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.RegistResult;

/**
 * Hands the parsed RegistResult to BeautyApi.sendResult under the caller's message code.
 */
class RegisterCallback extends ResultRelay<RegistResult> {
	RegisterCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
