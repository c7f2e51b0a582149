/*
 * Cancel button of the order contact dialog; it only dismisses the shared contactDialog held by
 * the order detail activity.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

class OrderCancelClickListener implements View.OnClickListener
{
	final OrderFormDetailActivity activity;
	
	OrderCancelClickListener(OrderFormDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.contactDialog.dismiss();
	}

}
