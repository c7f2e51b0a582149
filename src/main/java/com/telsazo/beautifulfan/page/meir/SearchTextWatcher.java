package com.telsazo.beautifulfan.page.meir;

import android.text.Editable;
import android.text.TextWatcher;

import com.telsazo.beautifulfan.util.StringUtils;

/**
 * 监听搜索框: clearing a searched keyword lists the stores again without it.
 */
class SearchTextWatcher implements TextWatcher {

	final StoreSelectActivity activity;

	SearchTextWatcher(StoreSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// cityId holds the last searched keyword (SearchKeyListener)
		if (StringUtils.isEmpty(s.toString().trim()) && StringUtils.isNotEmpty(activity.cityId)) {
			activity.cityId = null;
			activity.searchStores();
		}
	}
}
