/*
 * Routes the second list's refresh and load-more events into DualPagedFragment's secondary fields,
 * sharing pageSize with the first list.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.widget.PagedListListener;

class SecondaryLoadListener implements PagedListListener {

	SecondaryLoadListener(DualPagedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		this.fragment.apiClient.setLoadingEnabled(false);
		this.fragment.resetPaging2();
	}

	@Override
	public void onLoadMore() {
		// currentPage2 advances only when a load goes out, and before loadData2 runs, so page 1
		// becomes page 2 with offset 10.
		if (this.fragment.currentPage2 <= this.fragment.pageCount2) {
			this.fragment.apiClient.setLoadingEnabled(false);
			this.fragment.offset2 = (this.fragment.currentPage2 * this.fragment.pageSize);
			this.fragment.currentPage2 = (1 + this.fragment.currentPage2);
			this.fragment.loadData2(this.fragment.offset2);
		}
	}

	private final DualPagedFragment fragment;
};
