/*
 * Result callback that passes each NearStoreListInfo to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction, and does nothing else.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.NearStoreListInfo;

class NearStoreListCallback implements ResultCallback<NearStoreListInfo> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    NearStoreListCallback(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(NearStoreListInfo nearStores) {
        this.owner.sendResult(this.handler, this.what, nearStores);
    }
}
