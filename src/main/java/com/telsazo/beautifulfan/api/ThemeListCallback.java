package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ThemeListInfo;

/**
 * Hands the parsed ThemeListInfo to BeautyApi.sendResult under the caller's message code.
 */
class ThemeListCallback extends ResultRelay<ThemeListInfo> {
	ThemeListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
