/*
 * Close-button handler that dismisses the order success screen's award dialog.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class OrderSuccessCloseListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessCloseListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.awardDialog.dismiss();
    }
}
