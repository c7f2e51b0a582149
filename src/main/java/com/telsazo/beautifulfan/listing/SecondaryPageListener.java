/*
 * Routes the second list's refresh and load-more events into DualListActivity's secondary paging
 * fields and its shared pageSize.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.widget.PagedListListener;

class SecondaryPageListener implements PagedListListener {

	SecondaryPageListener(DualListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.appConfig.setLoadingEnabled(false);
		this.activity.resetPaging2();
	}

	@Override
	public void onLoadMore() {
		if (this.activity.currentPage2 <= this.activity.pageCount2) {
			this.activity.appConfig.setLoadingEnabled(false);
			this.activity.offset2 = (this.activity.currentPage2 * this.activity.pageSize);
			this.activity.loadData2(this.activity.offset2);
		}
		// Runs even when no load was issued, so calls past the last page keep raising currentPage2
		// until resetPaging2.
		this.activity.currentPage2 = (1 + this.activity.currentPage2);
	}

	private final DualListActivity activity;
};
