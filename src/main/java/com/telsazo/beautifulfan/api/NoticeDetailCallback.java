package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.NoticeDetailResp;

/**
 * Hands the parsed NoticeDetailResp to BeautyApi.sendResult under the caller's message code.
 */
class NoticeDetailCallback extends ResultRelay<NoticeDetailResp> {
	NoticeDetailCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
