/*
 * Makes the tab at index the only selected sort tab.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;

/**
 * 点击切换
 */
class TabClickListener implements View.OnClickListener {
	final StoreSelectActivity activity;
	final int index;

	TabClickListener(StoreSelectActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.sortTexts.length; i++) {
			if (index == i) {
				// Tapping the tab that is already selected does nothing, so setSort runs only when
				// the selection changes; every other tab is deselected each time.
				if (!activity.sortTexts[i].isSelected()) {
					activity.sortTexts[i].setSelected(true);
					activity.setSort(i); // 按各个条件排序
				}
			} else {
				activity.sortTexts[i].setSelected(false);
			}
		}
	}
}
