/*
 * Contact dialog button that dials the phone number of a store from an order and then closes the
 * dialog.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderStoreItem;
import com.telsazo.beautifulfan.util.PhoneUtils;

class OrderCallClickListener implements View.OnClickListener
{
	final MyOrderStoreItem storeItem;
	
	final OrderFormDetailActivity activity;
	
	OrderCallClickListener(OrderFormDetailActivity activity, MyOrderStoreItem item)
	{
		this.activity = activity;
		storeItem = item;
	}

	@Override
	public void onClick(View v)
	{
		// Dials the store's tel exactly as given, and dismisses the shared dialog right after,
		// whatever the dial call does.
		PhoneUtils.dial(activity.context, storeItem.tel);
		activity.contactDialog.dismiss();
	}
}
