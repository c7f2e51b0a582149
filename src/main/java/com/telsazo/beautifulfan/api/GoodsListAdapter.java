package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.UpImageResp;

/**
 * Hands the parsed UpImageResp to BeautyApi.sendResult under the caller's message code.
 */
class GoodsListAdapter extends ResultRelay<UpImageResp> {
	GoodsListAdapter(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
