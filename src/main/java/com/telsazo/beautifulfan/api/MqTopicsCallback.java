package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.mq.MqTopicsResponse;

/**
 * Hands the parsed MqTopicsResponse to BeautyApi.sendResult under the caller's message code.
 */
class MqTopicsCallback extends ResultRelay<MqTopicsResponse> {
	MqTopicsCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
