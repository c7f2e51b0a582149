/*
 * Bridges PullToRefreshLayout's refresh and load-more callbacks to PullRefreshActivity's paging
 * fields; the layout argument is not used.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.widget.PullRefreshListener;
import com.telsazo.beautifulfan.widget.PullToRefreshLayout;

class PullRefreshCallback implements PullRefreshListener {

	PullRefreshCallback(PullRefreshActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		this.activity.appConfig.setLoadingEnabled(false);
		this.activity.resetPaging();
	}

	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// With pageCount 2, a load from page 1 asks for offset 10 and moves to page 2; currentPage
		// increments even when the guard skips the load.
		if (this.activity.currentPage <= this.activity.pageCount) {
			this.activity.appConfig.setLoadingEnabled(false);
			this.activity.offset = (this.activity.currentPage * this.activity.pageSize);
			this.activity.loadData(this.activity.offset);
		}
		this.activity.currentPage = (1 + this.activity.currentPage);
	}

	final PullRefreshActivity activity;
};
