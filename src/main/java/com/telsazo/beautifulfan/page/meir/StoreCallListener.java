/*
 * Dials the store's tel through PhoneUtils with the activity's context, then dismisses the contact
 * dialog, which must already exist when the button is tapped.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo.Store;
import com.telsazo.beautifulfan.util.PhoneUtils;

class StoreCallListener implements View.OnClickListener {

	final BeauticianDetailActivity activity;
	final Store store;
	StoreCallListener(BeauticianDetailActivity activity, Store store){
		this.activity = activity;
		this.store = store;
	}

	@Override
	public void onClick(View v) {
		PhoneUtils.dial(activity.context, store.tel);
		activity.contactDialog.dismiss();
	}

}
