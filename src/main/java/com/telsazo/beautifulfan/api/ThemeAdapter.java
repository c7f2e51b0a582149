package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;

/**
 * Hands the parsed BeautyLogInfo to BeautyApi.sendResult under the caller's message code.
 */
class ThemeAdapter extends ResultRelay<BeautyLogInfo> {
	ThemeAdapter(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
