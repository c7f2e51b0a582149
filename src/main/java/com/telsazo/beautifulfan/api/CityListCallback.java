/*
 * Result callback that passes each CityListInfo to BeautyApi.sendResult, together with the handler
 * and message code fixed at construction.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.CityListInfo;

class CityListCallback implements ResultCallback<CityListInfo> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    CityListCallback(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(CityListInfo area) {
        this.owner.sendResult(this.handler, this.what, area);
    }
}
