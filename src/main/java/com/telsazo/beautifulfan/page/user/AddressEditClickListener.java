/*
 * Opens MyAddressActivity to edit one address, passing the whole item in a Bundle and waiting for
 * a result.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MyAddressListInfo.MyAddressListItemInfo;

// 编辑收货地址
class AddressEditClickListener implements View.OnClickListener
{
	final MyAddressListItemInfo addressInfo;
	final AddressListAdapter adapter;
	
	AddressEditClickListener(AddressListAdapter adapter, MyAddressListItemInfo addressInfo)
	{
		this.adapter = adapter;
		this.addressInfo = addressInfo;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity.context, MyAddressActivity.class);
		// Action type 2 marks this as an edit, and the serialized address travels under the key
		// "address".
		intent.putExtra("action_type", 2);
		Bundle bundle = new Bundle();
		bundle.putSerializable("address", addressInfo);
		intent.putExtras(bundle);
		// Request code 2 is the value the activity's onActivityResult receives when this edit
		// screen returns.
		adapter.activity.startActivityForResult(intent, 2);
	}
}
