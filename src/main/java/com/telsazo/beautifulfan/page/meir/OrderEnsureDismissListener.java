/*
 * When a popup on the order confirmation screen is dismissed, this listener calls the activity's
 * disShadow on its shadowView.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class OrderEnsureDismissListener implements PopupWindow.OnDismissListener {
    final OrderEnsureActivity activity;

    OrderEnsureDismissListener(OrderEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.disShadow(activity.shadowView);
    }
}
