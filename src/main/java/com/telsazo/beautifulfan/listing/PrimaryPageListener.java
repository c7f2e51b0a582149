/*
 * Routes the first list's refresh and load-more events into DualListActivity's primary paging
 * fields.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.widget.PagedListListener;

class PrimaryPageListener implements PagedListListener {

	PrimaryPageListener(DualListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.appConfig.setLoadingEnabled(false);
		this.activity.resetPaging();
	}

	@Override
	public void onLoadMore() {
		if (this.activity.currentPage <= this.activity.pageCount) {
			this.activity.appConfig.setLoadingEnabled(false);
			this.activity.offset = (this.activity.currentPage * this.activity.pageSize);
			this.activity.loadData(this.activity.offset);
		}
		// This runs even when the guard skipped the load, so repeated calls past the last page
		// keep raising currentPage until resetPaging.
		this.activity.currentPage = (1 + this.activity.currentPage);
	}

	private final DualListActivity activity;
};
