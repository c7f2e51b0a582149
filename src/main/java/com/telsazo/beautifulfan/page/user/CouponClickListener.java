/*
 * Handles a tap on a coupon row in one of two modes, chosen by the activity's request type at the
 * moment of the click.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.CouponDetailActivity;
import com.telsazo.beautifulfan.response.user.CouponListInfo.CouponListItemInfo;

class CouponClickListener implements View.OnClickListener {

	final CouponAdapter adapter;
	final CouponListItemInfo item;

	CouponClickListener(CouponAdapter couponAdapter, CouponListItemInfo item) {
		this.adapter = couponAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Request type 0 opens the coupon's detail page with its id under "coupon_id". Any other
		// value passes the coupon back through returnSelectedCoupon.
		if (adapter.activity.requestType == 0) {
			Intent intent = new Intent(adapter.activity, CouponDetailActivity.class);
			intent.putExtra("coupon_id", item.id);
			adapter.activity.startActivity(intent);
		} else
			adapter.activity.returnSelectedCoupon(item);
	}

}
