/*
 * Result callback that passes each ShopDetailInfo to BeautyApi.sendResult, together with the
 * handler and message code fixed at construction, unchanged.
 */
package com.telsazo.beautifulfan.api;

import android.os.Handler;

import com.telsazo.beautifulfan.response.meir.ShopDetailInfo;

class ShopDetailCallback implements ResultCallback<ShopDetailInfo> {
    final BeautyApi owner;
    final Handler handler;
    final int what;

    ShopDetailCallback(BeautyApi outerClass, Handler handler2, int i) {
        this.owner = outerClass;
        this.handler = handler2;
        this.what = i;
    }

    @Override
    public void onResult(ShopDetailInfo shopDetail) {
        this.owner.sendResult(this.handler, this.what, shopDetail);
    }
}
