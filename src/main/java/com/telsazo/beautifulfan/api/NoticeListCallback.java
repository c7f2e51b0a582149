package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.NoticeListResp;

/**
 * Hands the parsed NoticeListResp to BeautyApi.sendResult under the caller's message code.
 */
class NoticeListCallback extends ResultRelay<NoticeListResp> {
	NoticeListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
