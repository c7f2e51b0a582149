/*
 * Shows or hides the activity's back-to-top button according to the list's scroll position. Scroll
 * state changes are ignored.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.widget.AbsListView;

class ThemeScrollListener implements AbsListView.OnScrollListener {

	final MyThemeActivity activity;

	ThemeScrollListener(MyThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Shown once the first visible row index reaches 2, that is, after two rows have scrolled
		// off the top; hidden otherwise.
		if (firstVisibleItem >= 2) {
			activity.goTopIv.setVisibility(View.VISIBLE);
		} else {
			activity.goTopIv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
