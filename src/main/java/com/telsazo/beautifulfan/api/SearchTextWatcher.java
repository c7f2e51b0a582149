package com.telsazo.beautifulfan.api;

import android.text.Editable;
import android.text.TextWatcher;

import com.telsazo.beautifulfan.util.StringUtils;

/**
 * Clearing the search box lists all goods again; a typed keyword waits for Enter.
 */
class SearchTextWatcher implements TextWatcher {
	final BeauticianProjPage page;
	SearchTextWatcher(BeauticianProjPage page) {
		this.page = page;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only a change that empties a box that held a keyword reloads.
		if (StringUtils.isEmpty(s.toString().trim()) && page.keyword != null) {
			page.keyword = null;
			page.resetPaging();
		}
	}
}
