/*
 * Result callback that passes each GoodsListInfo to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction, unchanged.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo;

class GoodsListCallback implements ResultCallback<GoodsListInfo> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    GoodsListCallback(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(GoodsListInfo goods) {
        this.owner.sendResult(this.handler, this.what, goods);
    }
}
