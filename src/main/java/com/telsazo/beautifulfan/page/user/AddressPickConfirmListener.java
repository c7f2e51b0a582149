package com.telsazo.beautifulfan.page.user;

import android.view.View;

class AddressPickConfirmListener implements View.OnClickListener {

	final MyAddressActivity activity;

	AddressPickConfirmListener(MyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Copies the picker's province, city and county into area1..area3, shows its combined
		// text, then marks the address as edited.
		activity.area1 = activity.cityPicker.getProvince();
		activity.area2 = activity.cityPicker.getCity();
		activity.area3 = activity.cityPicker.getCouny();
		activity.areaTv.setText(activity.cityPicker.getCity_string());
		activity.cityDialog.dismiss();
		activity.edited = true;
	}

}
