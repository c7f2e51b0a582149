/*
 * Holds the same two-list paging state as DualListActivity, on the BaseLoadingActivity base.
 * PrimaryLoadListener and SecondaryLoadListener turn pull events into resetPaging or loadData
 * calls, and subclasses fill in loadData and loadData2 and set the totals. updatePageState and
 * updatePageState2 decide whether load-more stays enabled. finishRefresh and finishRefresh2 are
 * called directly or 200 ms later through the inherited handler.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.fragment.BaseLoadingActivity;
import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.XListView;

public abstract class DualPagedFragment extends BaseLoadingActivity {

	public int currentPage;
	public int currentPage2;
	public XListView listView;
	public XListView listView2;
	public PagedListListener listener;
	public PagedListListener listener2;
	public int pageCount;
	public int pageCount2;
	public int pageSize;
	public int offset;
	public int offset2;
	public int totalCount;
	public int totalCount2;

	public DualPagedFragment() {
		currentPage = 1;
		currentPage2 = 1;
		pageSize = 10;
		listener = new PrimaryLoadListener(this);
		listener2 = new SecondaryLoadListener(this);
	}

	public void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	public void loadData(int offset) {
	}

	public void updatePageState() {
		// number of pages, rounded up
		pageCount = totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1;
		// Load-more is offered only while pages remain; with totalCount 0 the page count is 0, so
		// it is disabled.
		if (currentPage < pageCount)
			listView.setPullLoadEnable(true);
		else
			listView.setPullLoadEnable(false);
	}

	public void loadData2(int offset) {
	}

	public void scheduleRefresh() {
		handler.postDelayed(new PrimaryFinishTask(this), 200L);
	}

	public void resetPaging() {
		currentPage = 1;
		offset = 0;
		totalCount = 0;
		pageCount = 0;
		loadData(offset);
	}

	public void finishRefresh2() {
		listView2.stopRefresh();
		listView2.stopLoadMore();
		listView2.setRefreshTime("刚刚");
	}

	public void updatePageState2() {
		// pageSize is shared by both lists and must be non-zero, since it is the divisor here.
		pageCount2 = totalCount2 % pageSize == 0 ? totalCount2 / pageSize : totalCount2 / pageSize + 1;
		if (currentPage2 < pageCount2)
			listView2.setPullLoadEnable(true);
		else
			listView2.setPullLoadEnable(false);
	}

	public void scheduleRefresh2() {
		handler.postDelayed(new DelayedRefreshTask(this), 200L);
	}

	public void resetPaging2() {
		currentPage2 = 1;
		offset2 = 0;
		totalCount2 = 0;
		pageCount2 = 0;
		loadData2(offset2);
	}
}
