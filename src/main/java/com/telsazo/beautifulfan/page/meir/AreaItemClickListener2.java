/*
 * Applies a tapped business-area row to ShopMeirActivity: it closes the filter panel, shows the
 * area on the sort label, stores the area id and restarts paging.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.AreaListInfo.AreaItemInfo;

class AreaItemClickListener2 implements View.OnClickListener {
	final AreaListAdapter2 parent;
	final AreaItemInfo areaInfo;
	
	AreaItemClickListener2(AreaListAdapter2 parent,
			AreaItemInfo areaInfo) {
		this.parent = parent;
		this.areaInfo = areaInfo;
	}

	@Override
	public void onClick(View v) {
		parent.activity.hideFilterPanel();
		// The literal "全部" entry is labelled "全部商圈" rather than its own name.
		if ("全部".equals(areaInfo.area_name)) {
			parent.activity.techSortText.setText("全部商圈");
		} else {
			parent.activity.techSortText.setText(areaInfo.area_name);
		}
		parent.activity.techAreaId = areaInfo.area_id;
		parent.activity.resetPaging2();
	}
}
