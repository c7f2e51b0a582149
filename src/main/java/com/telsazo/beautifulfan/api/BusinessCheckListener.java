/*
 * Click handler for the business group header checkbox: stores the box's checked state in the
 * page's business flag and applies it to cart items through toggleGroupChecked.
 */
package com.telsazo.beautifulfan.api;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

class BusinessCheckListener implements OnClickListener {
	final CartAdapter adapter;
	final CheckBox checkBox;

	BusinessCheckListener(CartAdapter adapter, CheckBox checkBox) {
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		adapter.page.businessAllChecked = checkBox.isChecked();
		adapter.page.toggleGroupChecked(adapter.page.businessAllChecked, 1);
	}
}
