/*
 * Opens the shop detail screen for the store of the order currently shown.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;

class OrderShopClickListener implements View.OnClickListener
{
	final OrderFormDetailActivity activity;
	
	OrderShopClickListener(OrderFormDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, ShopDetailActivity.class);
		// Reads the store id at click time from orderDetailData, so orderDetailData and its store
		// must already be loaded when the user taps.
		intent.putExtra("id", activity.orderDetailData.store.sid);
		activity.startActivity(intent);
	}
}
