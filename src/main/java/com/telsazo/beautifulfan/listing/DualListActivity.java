/*
 * Activity base that pages two XListViews independently, each with its own page, offset, total and
 * page-count fields but one shared pageSize. Pull and scroll events reach PrimaryPageListener or
 * SecondaryPageListener, which call resetPaging or loadData. Subclasses override loadData and
 * loadData2 and set totalCount from the reply. They then call updatePageState to toggle load-more
 * and scheduleRefresh, which stops that list's indicators 200 ms later on the inherited handler.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.XListView;

public abstract class DualListActivity extends BaseActivity {
	public int currentPage;
	public int currentPage2;
	public int pageSize;
	public XListView listView;
	public XListView listView2;
	public PagedListListener listener;
	public PagedListListener listener2;
	public int offset;
	public int offset2;
	public int totalCount;
	public int totalCount2;
	public int pageCount;
	public int pageCount2;

	public DualListActivity() {
		this.currentPage = 1;
		this.currentPage2 = 1;
		this.pageSize = 10;
		this.listener = new PrimaryPageListener(this);
		this.listener2 = new SecondaryPageListener(this);
	}

	public void loadData(int offset) {
	}

	public void loadData2(int offset) {
	}

	public void initComponents() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		this.listView.setRefreshTime("刚刚");
	}

	public void updatePageState() {
		// number of pages, rounded up
		this.pageCount = this.totalCount % this.pageSize == 0 ? this.totalCount / this.pageSize
				: this.totalCount / this.pageSize + 1;
		// With totalCount 25 and pageSize 10 there are 3 pages, so load-more stays enabled on
		// pages 1 and 2 and is turned off on page 3.
		if (this.currentPage < this.pageCount)
			this.listView.setPullLoadEnable(true);
		else
			this.listView.setPullLoadEnable(false);
	}

	public void scheduleRefresh() {
		handler.postDelayed(new PrimaryRefreshTask(this), 200L);
	}

	/**
	 * Returns the first list to page 1 and reloads from offset 0; the totals stay zero until the
	 * subclass sets them from the reply.
	 */
	public void resetPaging() {
		this.currentPage = 1;
		this.offset = 0;
		this.totalCount = 0;
		this.pageCount = 0;
		loadData(this.offset);
	}

	public void finishRefresh2() {
		this.listView2.stopRefresh();
		this.listView2.stopLoadMore();
		this.listView2.setRefreshTime("刚刚");
	}

	public void updatePageState2() {
		this.pageCount2 = this.totalCount2 % this.pageSize == 0 ? this.totalCount2 / this.pageSize
				: this.totalCount2 / this.pageSize + 1;
		if (this.currentPage2 < this.pageCount2)
			this.listView2.setPullLoadEnable(true);
		else
			this.listView2.setPullLoadEnable(false);
	}

	public void scheduleRefresh2() {
		handler.postDelayed(new SecondaryRefreshTask(this), 200L);
	}

	public void resetPaging2() {
		this.currentPage2 = 1;
		this.offset2 = 0;
		this.totalCount2 = 0;
		this.pageCount2 = 0;
		loadData2(this.offset2);
	}
}
