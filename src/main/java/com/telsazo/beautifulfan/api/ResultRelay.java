package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * Passes a parsed reply on to the caller's handler: Message(what, reply) through
 * BeautyApi.sendResult.
 */
class ResultRelay<T extends BaseResponse2> implements ResultCallback<T> {
	final BeautyApi owner;
	final Handler handler;
	final int what;

	ResultRelay(BeautyApi owner, Handler handler, int what) {
		this.owner = owner;
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onResult(T result) {
		owner.sendResult(handler, what, result);
	}
}
