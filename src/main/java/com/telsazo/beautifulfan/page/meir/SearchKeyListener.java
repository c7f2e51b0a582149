/*
 * Runs a store search when Enter is pressed in the search box, first storing the trimmed text in
 * cityId.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telsazo.beautifulfan.util.StringUtils;

/**
 * 输入内容,回车显示搜索结果
 */
class SearchKeyListener implements View.OnKeyListener {
	final StoreSelectActivity activity;

	SearchKeyListener(StoreSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent e) {
		// Only the key-down half of Enter acts, so one press searches once.
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& e.getAction() == KeyEvent.ACTION_DOWN) {
			activity.cityId = activity.searchEdit.getText()
					.toString().trim();

			if (StringUtils.isEmpty(activity.cityId)) {
				activity.showToast("请输入关键字");
			} else {
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before searchStores runs; empty input only shows a toast.
				imm.hideSoftInputFromWindow(
						activity.searchEdit.getWindowToken(), 0);
				activity.searchStores();
			}
		}
		// Returning false leaves the key event unconsumed, so the view's own handling still runs.
		return false;
	}
}
