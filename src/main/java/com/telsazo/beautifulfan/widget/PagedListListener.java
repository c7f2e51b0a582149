package com.telsazo.beautifulfan.widget;

/**
 * Pull-down refresh and pull-up load-more of an XListView.
 */
public interface PagedListListener {
	void onRefresh();

	void onLoadMore();
}
