package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.mq.MqTopicResponse;

/**
 * Hands the parsed MqTopicResponse to BeautyApi.sendResult under the caller's message code.
 */
class MqTopicRelayCallback extends ResultRelay<MqTopicResponse> {
	MqTopicRelayCallback(BeautyApi owner, Handler handler, int what) {
		super(owner, handler, what);
	}
}
