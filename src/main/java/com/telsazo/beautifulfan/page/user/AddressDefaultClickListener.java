/*
 * Click handler that makes a non-default address the default by handing its id to the address list
 * activity that owns the adapter.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.MyAddressListInfo.MyAddressListItemInfo;

class AddressDefaultClickListener implements View.OnClickListener
{
	final MyAddressListItemInfo addressInfo;
	final AddressListAdapter adapter;
	
	AddressDefaultClickListener(AddressListAdapter adapter, MyAddressListItemInfo info)
	{
		this.adapter = adapter;
		addressInfo = info;
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Only an is_default of 0 triggers the update; any other value makes the tap do nothing.
		if (addressInfo.is_default == 0)
		{
			// Recorded before the update call, so selectedAddress already points at this item when
			// updateAddress runs.
			adapter.activity.selectedAddress = addressInfo;
			adapter.activity.updateAddress(addressInfo.id);
		}
		
	}
}
