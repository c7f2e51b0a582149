/*
 * Result callback that passes each BeauticianDetailInfo to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction, and does nothing else with it.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.BeauticianDetailInfo;

class BeauticianDetailCallback implements ResultCallback<BeauticianDetailInfo> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    BeauticianDetailCallback(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(BeauticianDetailInfo beauticianDetail) {
        this.owner.sendResult(this.handler, this.what, beauticianDetail);
    }
}
