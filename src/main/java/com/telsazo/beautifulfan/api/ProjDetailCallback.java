package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.MeirProjDetailInfo;

/**
 * Hands the parsed MeirProjDetailInfo to BeautyApi.sendResult under the caller's message code.
 */
class ProjDetailCallback extends ResultRelay<MeirProjDetailInfo> {
	ProjDetailCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
