/*
 * Stores the second option's checked state as useCommission on the order confirmation activity,
 * then calls requestDiscountInfo again so the discount request uses the new choice.
 */
package com.telsazo.beautifulfan.page.meir;

import com.telsazo.beautifulfan.widget.BooleanCheckListener;

class OrderEnsureSecondOptionListener implements BooleanCheckListener {
    final OrderEnsureActivity activity;

    OrderEnsureSecondOptionListener(OrderEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSecondOptionChanged(boolean check) {
        activity.useCommission = check;
        activity.requestDiscountInfo();
    }
}
