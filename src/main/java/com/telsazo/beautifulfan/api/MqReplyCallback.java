/*
 * Result callback that passes each MqReplyResponse to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction, unchanged.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.mq.MqReplyResponse;

class MqReplyCallback implements ResultCallback<MqReplyResponse> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    MqReplyCallback(BeautyApi meirApi, Handler handler2, int i) {
        this.owner = meirApi;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(MqReplyResponse mqReplyResponse) {
        this.owner.sendResult(this.handler, this.what, mqReplyResponse);
    }
}
