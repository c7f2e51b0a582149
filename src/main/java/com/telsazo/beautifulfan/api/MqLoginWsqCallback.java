package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.mq.MqLoginWsqResponse;

/**
 * Forwards the community login reply unchanged to owner.sendResult, tagged with the stored
 * handler and what.
 */
class MqLoginWsqCallback implements ResultCallback<MqLoginWsqResponse> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    MqLoginWsqCallback(BeautyApi beautyApi, Handler handler, int i) {
        this.owner = beautyApi;
        this.handler = handler;
        this.what = i;
    }

    @Override
    public void onResult(MqLoginWsqResponse data) {
        this.owner.sendResult(this.handler, this.what, data);
    }
}
