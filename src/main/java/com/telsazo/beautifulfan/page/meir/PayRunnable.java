/*
 * Calls the Alipay PayTask with one order string on whatever thread runs it, then posts the
 * returned result string to the activity's handler3 as message what 1, the case PayResultHandler
 * parses.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final OrderPayActivity activity;
    final String orderInfo;

    PayRunnable(OrderPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo, false);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler3.sendMessage(msg);
    }
}
