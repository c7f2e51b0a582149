package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.user.SetImgResult;

/**
 * Hands the parsed SetImgResult to BeautyApi.sendResult under the caller's message code.
 */
class SetImgCallback extends ResultRelay<SetImgResult> {
	SetImgCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
