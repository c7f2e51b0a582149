/*
 * Routes the first list's pull-to-refresh and load-more events into DualPagedFragment's primary
 * paging fields.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.widget.PagedListListener;

class PrimaryLoadListener implements PagedListListener {

	PrimaryLoadListener(DualPagedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.apiClient.setLoadingEnabled(false);
		this.fragment.resetPaging();
	}

	@Override
	public void onLoadMore() {
		// Unlike PrimaryPageListener, currentPage advances only when a load is issued, and before
		// loadData runs, so loadData already sees the new page number.
		if (this.fragment.currentPage <= this.fragment.pageCount) {
			this.fragment.apiClient.setLoadingEnabled(false);
			this.fragment.offset = (this.fragment.currentPage * this.fragment.pageSize);
			this.fragment.currentPage = (1 + this.fragment.currentPage);
			this.fragment.loadData(this.fragment.offset);
		}
	}

	private final DualPagedFragment fragment;
};
