/*
 * When this popup is dismissed, passes the order confirmation activity's shadowView to its
 * disShadow method, matching the other dismiss listeners on that screen.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class OrderEnsureWindowDismissListener implements PopupWindow.OnDismissListener {
    final OrderEnsureActivity activity;

    OrderEnsureWindowDismissListener(OrderEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.disShadow(activity.shadowView);
    }
}
