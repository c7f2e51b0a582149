package com.telsazo.beautifulfan.page.meir;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.telsazo.shiting.R;

/**
 * ShareRunnable sends what 1 once the share content is set; the send-coupon popup is then shown at
 * the bottom of webview_view unless it already shows.
 */
class OrderSuccessHandler extends Handler {

	final OrderSuccessActivity activity;

	OrderSuccessHandler(OrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (!activity.sendCouponPopup.isShowing()) {
				activity.sendCouponPopup.showAtLocation((View) activity.findViewById(R.id.webview_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		default:
			break;
		}
	}
}
