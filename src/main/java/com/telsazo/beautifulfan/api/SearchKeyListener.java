/*
 * On Enter key-down, trims the search text into page.keyword. Empty text shows a toast; otherwise
 * the soft keyboard is hidden and paging is reset.
 */
package com.telsazo.beautifulfan.api;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telsazo.beautifulfan.util.StringUtils;

class SearchKeyListener implements View.OnKeyListener {
	final BeauticianProjPage page;
	SearchKeyListener(BeauticianProjPage page) {
		this.page = page;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			page.keyword = page.searchEdit.getText().toString().trim();
			if (StringUtils.isEmpty(page.keyword)) {
				page.toaster.showToast("请输入关键字");
			}else {
				InputMethodManager imm = (InputMethodManager) page.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(page.searchEdit.getWindowToken(), 0);
				page.resetPaging();
			}
		}
		// Returning false lets the key event still reach the edit text.
		return false;
	}
}
