/*
 * Receives a payment outcome broadcast: a true "success" extra opens the order success screen for
 * the activity's orderId, while false or a missing extra re-enables commit.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayResultReceiver extends BroadcastReceiver {
    final OrderPayActivity activity;

    public PayResultReceiver(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean success = intent.getBooleanExtra("success", false);

        if (success) {
            activity.openOrderSuccess(activity.orderId);
        } else {
            activity.enableCommit();
        }
    }
}
