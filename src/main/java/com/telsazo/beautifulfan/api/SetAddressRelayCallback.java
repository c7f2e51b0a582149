package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.request.user.SetAddressResult;

/**
 * Hands the parsed SetAddressResult to BeautyApi.sendResult under the caller's message code.
 */
class SetAddressRelayCallback extends ResultRelay<SetAddressResult> {
	SetAddressRelayCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
