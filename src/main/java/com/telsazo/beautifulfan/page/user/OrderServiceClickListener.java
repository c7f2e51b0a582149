/*
 * Opens the project detail screen for a service listed in an order, forwarding its id, title and
 * type.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderServiceItem;

class OrderServiceClickListener implements View.OnClickListener
{
	final MyOrderServiceItem serviceItem;
	
	final OrderFormDetailActivity activity;
	
	OrderServiceClickListener(OrderFormDetailActivity activity, MyOrderServiceItem item)
	{
		this.activity = activity;
		serviceItem = item;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, MeirProjDetailActivity.class);
		intent.putExtra("id", serviceItem.id);
		intent.putExtra("title", serviceItem.title);
		// type is stored as a string and must hold a decimal integer such as "3"; anything else
		// makes parseInt throw NumberFormatException before the activity starts.
		intent.putExtra("type", Integer.parseInt(serviceItem.type));
		activity.startActivity(intent);
	}
}
