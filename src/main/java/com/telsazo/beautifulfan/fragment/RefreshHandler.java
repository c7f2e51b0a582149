/*
 * Handler that ignores message contents and calls HomeFragment.onRefreshMessage for every message
 * it gets, on the thread whose looper it is bound to.
 */
package com.telsazo.beautifulfan.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    RefreshHandler(HomeFragment fragment) {
        host = fragment;
    }

    final HomeFragment host;//宿主

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        host.onRefreshMessage();
    }
}
