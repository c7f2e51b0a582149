/*
 * On click, copies the picker's province, city and district into the activity, shows the picker's
 * city text in the area field and closes the dialog.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

class AddressPickConfirmListener implements View.OnClickListener {

	final MyAddressActivity activity;

	AddressPickConfirmListener(MyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.province = activity.cityPicker.getProvince();
		activity.city = activity.cityPicker.getCity();
		activity.district = activity.cityPicker.getCouny();
		activity.areaTv.setText(activity.cityPicker.getCity_string());
		activity.cityDialog.dismiss();
		// Set last, after the new values are stored, so the activity can tell the address was
		// edited.
		activity.changed = true;
	}

}
