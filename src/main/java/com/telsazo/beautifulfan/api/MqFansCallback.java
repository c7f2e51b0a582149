/*
 * Result callback that passes each MqFansResponse to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.mq.MqFansResponse;

class MqFansCallback implements ResultCallback<MqFansResponse> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    MqFansCallback(BeautyApi beautyApi, Handler handler, int i) {
        this.owner = beautyApi;
        this.handler = handler;
        this.what = i;
    }

    @Override
    public void onResult(MqFansResponse data) {
        this.owner.sendResult(this.handler, this.what, data);
    }
}
