/*
 * Click handler for the service group header checkbox: stores its checked state in the page's
 * service flag and applies it through toggleGroupChecked with type 0, which takes the non-business
 * branch.
 */
package com.telsazo.beautifulfan.api;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

class ServiceCheckListener implements OnClickListener {
	final CartAdapter adapter;
	final CheckBox checkBox;

	ServiceCheckListener(CartAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		adapter.page.serviceAllChecked = checkBox.isChecked();
		adapter.page.toggleGroupChecked(adapter.page.serviceAllChecked, 0);
	}
}
