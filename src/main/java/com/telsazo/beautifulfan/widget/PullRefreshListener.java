package com.telsazo.beautifulfan.widget;

/**
 * Pull-down refresh and pull-up load-more of a PullToRefreshLayout.
 */
public interface PullRefreshListener {
	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
