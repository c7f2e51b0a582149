/*
 * Closes the activity's city picker dialog on click, leaving the stored province, city and
 * district untouched.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;

class AddressDismissListener implements View.OnClickListener {

	final MyAddressActivity activity;

	AddressDismissListener(MyAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cityDialog.dismiss();
	}

}
