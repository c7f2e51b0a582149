package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.CartBuyListInfo;

/**
 * Hands the parsed CartBuyListInfo to BeautyApi.sendResult under the caller's message code.
 */
class CartBuyListCallback extends ResultRelay<CartBuyListInfo> {
	CartBuyListCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
