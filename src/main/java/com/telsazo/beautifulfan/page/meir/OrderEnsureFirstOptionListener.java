/*
 * Stores the first option's checked state as useRedpacket on the order confirmation activity, then
 * calls requestDiscountInfo again so the discount request uses the new choice.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.widget.BooleanOptionListener;

class OrderEnsureFirstOptionListener implements BooleanOptionListener {
    final OrderEnsureActivity activity;

    OrderEnsureFirstOptionListener(OrderEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstOptionChanged(boolean check) {
        activity.useRedpacket = check;
        activity.requestDiscountInfo();
    }
}
