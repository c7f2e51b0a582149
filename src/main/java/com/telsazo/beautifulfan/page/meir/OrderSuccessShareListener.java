/*
 * On a share tap, starts a ShareRunnable on a new thread to prepare the share content, closes the
 * award dialog if it is open, and shows the coupon-sharing popup at the bottom of webview_view.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.Gravity;
import android.view.View;

import com.telsazo.shiting.R;

class OrderSuccessShareListener implements View.OnClickListener {
    final OrderSuccessActivity activity;

    OrderSuccessShareListener(OrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup below is shown without waiting for this thread to finish.
        Thread t = new Thread(new ShareRunnable(this));
        t.start();
        if (activity.awardDialog.isShowing()) {
            activity.awardDialog.dismiss();
        }
        // The isShowing check keeps repeated taps from showing the popup a second time.
        if (!activity.sendCouponPopup.isShowing()) {
            activity.sendCouponPopup.showAtLocation((View) activity.findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
