/*
 * Click handler for an address row's delete control; it only opens a confirmation dialog, and the
 * deletion itself happens in AddressDeleteConfirmCallback once the user confirms.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.MyAddressListInfo.MyAddressListItemInfo;
import com.telsazo.beautifulfan.util.DialogHelper;

class AddressDeleteClickListener implements View.OnClickListener
{
	final MyAddressListItemInfo addressInfo;
	final AddressListAdapter adapter;
	
	AddressDeleteClickListener(AddressListAdapter adapter, MyAddressListItemInfo info)
	{
		this.adapter = adapter;
		addressInfo = info;
	}

	@Override
	public void onClick(View v)
	{
		// The dialog has no title, and its message asks the user to confirm deleting this shipping
		// address. Passing this listener lets the callback reach both the adapter and the address.
		new DialogHelper(adapter.activity.context).showConfirmDialog(null, "确定删除该收货地址？", new AddressDeleteConfirmCallback(this));
	}
}
