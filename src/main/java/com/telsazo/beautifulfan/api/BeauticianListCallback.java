/*
 * Result callback that passes each BeaticianListInfo to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction, and does nothing else with it.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.BeaticianListInfo;

class BeauticianListCallback implements ResultCallback<BeaticianListInfo> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    BeauticianListCallback(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(BeaticianListInfo beautician) {
        this.owner.sendResult(this.handler, this.what, beautician);
    }
}
