/*
 * Opens the shop map screen for an order's store by copying its location fields into a new
 * ShopDetailItemInfo.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.ShopMapActivity;
import com.telsazo.beautifulfan.response.meir.OrderDetailInfo.MyOrderStoreItem;
import com.telsazo.beautifulfan.response.meir.ShopDetailItemInfo;

class OrderStoreMapClickListener implements View.OnClickListener
{
	final OrderFormDetailActivity activity;
	final MyOrderStoreItem storeItem;
	
	OrderStoreMapClickListener(OrderFormDetailActivity activity, MyOrderStoreItem item)
	{
		this.activity = activity;
		storeItem = item;
	}

	@Override
	public void onClick(View v)
	{
		// The map screen takes a ShopDetailItemInfo, so only the id, title, address and the two
		// coordinates are copied across, and every other field keeps its default.
		ShopDetailItemInfo storeInfo = new ShopDetailItemInfo();
		storeInfo.id = storeItem.sid;
		storeInfo.title = storeItem.title;
		storeInfo.addr = storeItem.addr;
		storeInfo.coordinate_x = storeItem.coordinate_x;
		storeInfo.coordinate_y = storeItem.coordinate_y;
		
		Intent intent = new Intent(activity.context, ShopMapActivity.class);
		// Passed as an extra under "detail", so ShopDetailItemInfo must be Serializable or
		// Parcelable for putExtra to accept it.
		intent.putExtra("detail", storeInfo);
		activity.startActivity(intent);
	}

}
