/*
 * Sends the tapped address back to the screen that opened the chooser: the item goes into the
 * result intent as the serializable "address" extra, and RESULT_OK is set before the back action
 * runs, so the result is in place when the screen leaves.
 */
package com.telsazo.beautifulfan.page.meir;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MyAddressListInfo.MyAddressListItemInfo;

class AddressSelectListener implements View.OnClickListener {

	final AddressAdapter adapter;
	final MyAddressListItemInfo info;
	AddressSelectListener(AddressAdapter adapter, MyAddressListItemInfo info){
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, OrderEnsureActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("address", info);
		intent.putExtras(bundle);
		adapter.activity.setResult(Activity.RESULT_OK, intent);
		adapter.activity.onBackPressed();
	}

}
