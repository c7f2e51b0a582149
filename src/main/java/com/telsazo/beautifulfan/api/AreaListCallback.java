/*
 * Result callback that passes each AreaListInfo to BeautyApi.sendResult, together with the handler
 * and message code fixed at construction.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.AreaListInfo;

class AreaListCallback implements ResultCallback<AreaListInfo> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    AreaListCallback(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(AreaListInfo area) {
        this.owner.sendResult(this.handler, this.what, area);
    }
}
