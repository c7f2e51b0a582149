/*
 * Click handler set on the hint text after a disconnect; a tap asks TestSkinActivity to rescan,
 * passing that hint view.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class ReconnectClickListener implements View.OnClickListener {
	final BleStateHandler parent;
	
	ReconnectClickListener(BleStateHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.reScan(parent.activity.acInfoText);
	}
}
