package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ReviewListInfo;

/**
 * Hands the parsed ReviewListInfo to BeautyApi.sendResult under the caller's message code.
 */
class CardPagerAdapter extends ResultRelay<ReviewListInfo> {
	CardPagerAdapter(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
