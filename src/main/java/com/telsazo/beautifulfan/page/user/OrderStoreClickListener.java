/*
 * Shows the contact dialog for one store of an order.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderStoreItem;

class OrderStoreClickListener implements View.OnClickListener
{
	final MyOrderStoreItem storeItem;
	
	final OrderFormDetailActivity activity;
	
	
	OrderStoreClickListener(OrderFormDetailActivity activity, MyOrderStoreItem item)
	{
		this.activity = activity;
		storeItem = item;
	}

	@Override
	public void onClick(View v)
	{
		// showContactDialog fills the shared dialog for this store first, and show is called only
		// if the dialog is not already visible.
		activity.showContactDialog(storeItem);
		if (!activity.contactDialog.isShowing())
		{
			activity.contactDialog.show();
		}
	}

}
