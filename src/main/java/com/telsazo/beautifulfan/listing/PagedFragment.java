/*
 * Single-list paging base on BaseLoadingActivity that acts as its own PagedListListener. onRefresh
 * and onLoadMore turn off the inherited apiClient's loading flag and call loadData, which
 * subclasses implement. updatePageState and scheduleRefresh then close the cycle.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.fragment.BaseLoadingActivity;
import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.XListView;

public abstract class PagedFragment extends BaseLoadingActivity implements
		PagedListListener {

	public int currentPage;
	public int pageCount;
	public int pageSize;
	public int offset;
	public XListView listView;
	public int totalCount;

	public PagedFragment() {
		currentPage = 1;
		pageSize = 10;
	}

	public void loadData(int offset) {
	}

	public void onRefresh() {
		apiClient.setLoadingEnabled(false);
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
		// currentPage is the last page requested, so the next offset is currentPage * pageSize; on
		// page 2 of size 10 that gives offset 20, the start of page 3. currentPage rises even when
		// no load is sent.
		if (currentPage <= pageCount) {
			apiClient.setLoadingEnabled(false);
			offset = (currentPage * pageSize);
			loadData(offset);
		}
		currentPage = (1 + currentPage);
	}

	public void scheduleRefresh() {
		handler.postDelayed(new PagedRefreshTask(this), 200L);
	}

	public void resetPaging() {
		currentPage = 1;
		offset = 0;
		totalCount = 0;
		pageCount = 0;
		loadData(offset);
	}
}
