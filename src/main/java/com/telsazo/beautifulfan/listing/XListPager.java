/*
 * Non-UI PagedListListener that holds the same single-list paging state, for code that drives an
 * XListView without a base activity. Callers must assign loader and listView before any events
 * arrive. The Handler is created in the constructor, so the pager must be built on a thread with a
 * Looper, and its delayed finishRefresh runs on that thread.
 */
package com.telsazo.beautifulfan.listing;

import android.os.Handler;

import com.telsazo.beautifulfan.api.BeautyApi;
import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.XListView;

public abstract class XListPager implements PagedListListener {

	public BeautyApi loader;
	public XListView listView;
	public int currentPage;
	public int pageSize;
	public Handler handler;
	public int offset;
	public int pageCount;
	public int totalCount;

	public XListPager() {
		currentPage = 1;
		pageSize = 10;
		handler = new Handler();
	}

	public void onRefresh() {
		loader.setLoadingEnabled(false);
		resetPaging();
	}

	public void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	public void updatePageState() {
		// number of pages, rounded up
		pageCount = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
		if (currentPage < pageCount)
			listView.setPullLoadEnable(true);
		else
			listView.setPullLoadEnable(false);
	}

	public void onLoadMore() {
		if (currentPage <= pageCount) {
			loader.setLoadingEnabled(false);
			offset = (currentPage * pageSize);
			loadData(offset);
		}
		// Increments even when the guard skipped the load; from page 1 the request used offset 10.
		currentPage = (1 + currentPage);
	}

	public void scheduleRefresh() {
		handler.postDelayed(new XListRefreshTask(this), 200L);
	}

	public void resetPaging() {
		currentPage = 1;
		offset = 0;
		totalCount = 0;
		pageCount = 0;
		loadData(offset);
	}

	public void loadData(int offset) {
	}
}
