package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.GetSelByGoodsInfo;

/**
 * Hands the parsed GetSelByGoodsInfo to BeautyApi.sendResult under the caller's message code.
 */
class GetSelByGoodsCallback extends ResultRelay<GetSelByGoodsInfo> {
	GetSelByGoodsCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
