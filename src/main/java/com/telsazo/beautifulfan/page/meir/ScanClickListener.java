/*
 * Click handler set on the hint text after scanning stops; a tap asks TestSkinActivity to rescan
 * from that view.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
	final BleStateHandler parent;
	
	ScanClickListener(BleStateHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.reScan(parent.activity.acInfoText);
	}
}
