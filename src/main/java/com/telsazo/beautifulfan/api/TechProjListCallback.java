package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.TechProjListInfo;

/**
 * Hands the parsed TechProjListInfo to BeautyApi.sendResult under the caller's message code.
 */
class TechProjListCallback extends ResultRelay<TechProjListInfo> {
	TechProjListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
