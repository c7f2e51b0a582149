package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.GetTagInfo;

/**
 * Hands the parsed GetTagInfo to BeautyApi.sendResult under the caller's message code.
 */
class TagCallback extends ResultRelay<GetTagInfo> {
	TagCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
