/*
 * Applies a tapped area to StoreSelectActivity: it hides the area panel, updates the type label,
 * stores areaId and runs a new store search.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.AreaListInfo.AreaItemInfo;

class StoreAreaClickListener implements View.OnClickListener {
	final StoreAreaAdapter parent;
	final AreaItemInfo areaInfo;
	
	StoreAreaClickListener(StoreAreaAdapter parent,
			AreaItemInfo areaInfo) {
		this.parent = parent;
		this.areaInfo = areaInfo;
	}

	@Override
	public void onClick(View v) {
		parent.activity.hideStorePanel();
		// The "全部" entry is labelled "全部商圈" rather than its own name.
		if ("全部".equals(areaInfo.area_name)) {
			parent.activity.storeTypeText.setText("全部商圈");
		} else {
			parent.activity.storeTypeText.setText(areaInfo.area_name);
		}
		parent.activity.areaId = areaInfo.area_id;
		parent.activity.searchStores();
	}
}
