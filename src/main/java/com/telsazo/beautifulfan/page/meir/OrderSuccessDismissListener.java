/*
 * On popup dismissal, passes the order success activity's shadowView to its disShadow method.
 */
package com.telsazo.beautifulfan.page.meir;

import android.widget.PopupWindow;

class OrderSuccessDismissListener implements PopupWindow.OnDismissListener {
    final OrderSuccessActivity activity;

    OrderSuccessDismissListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.disShadow(activity.shadowView);
    }
}
