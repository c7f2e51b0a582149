/*
 * Result callback that passes each MqFollowUserResponse to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction, unchanged.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.mq.MqFollowUserResponse;

class MqFollowUserAltCallback implements ResultCallback<MqFollowUserResponse> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    MqFollowUserAltCallback(BeautyApi beautyApi, Handler handler, int i) {
        this.owner = beautyApi;
        this.handler = handler;
        this.what = i;
    }

    @Override
    public void onResult(MqFollowUserResponse data) {
        this.owner.sendResult(this.handler, this.what, data);
    }
}
