package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.request.user.SetAddressResult;

/**
 * Hands the parsed SetAddressResult to BeautyApi.sendResult under the caller's message code.
 */
class SetAddressCallback extends ResultRelay<SetAddressResult> {
	SetAddressCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
