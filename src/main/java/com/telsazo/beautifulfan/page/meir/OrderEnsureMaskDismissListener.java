/*
 * On popup dismissal, passes the order confirmation activity's shadowView to its disShadow method,
 * the same action as the other dismiss listeners there.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class OrderEnsureMaskDismissListener implements PopupWindow.OnDismissListener {
    final OrderEnsureActivity activity;

    OrderEnsureMaskDismissListener(OrderEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.disShadow(activity.shadowView);
    }
}
