/*
 * Paging base for activities built around a PullToRefreshLayout rather than an XListView. onCreate
 * finds the layout and attaches PullRefreshCallback, which resets or advances the page and calls
 * loadData. After a response, subclasses set totalCount and call initComponents to enable or
 * disable load-more. They then close the pull with scheduleRefresh or finishRefreshing, both of
 * which act 200 ms later.
 */
package com.telsazo.beautifulfan.listing;

import android.os.Bundle;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.widget.PullToRefreshLayout;
import com.telsazo.shiting.R;

public abstract class PullRefreshActivity extends BaseActivity {

	public PullToRefreshLayout refreshLayout;
	public int currentPage;
	public int offset;
	public int pageCount;
	public int pageSize;
	public int totalCount;

	public PullRefreshActivity() {
		currentPage = 1;
		pageSize = 10;
	}
	
	public void scheduleRefresh(final PullToRefreshLayout refreshLayout) {
		handler.postDelayed(new PullRefreshRunnable(this, refreshLayout), 200L);
	}

	public void stopRefresh(PullToRefreshLayout layout) {
		layout.refreshFinish(PullToRefreshLayout.SUCCEED);
	}

	public void loadData(int offset) {
	}

	public void initComponents() {
		// number of pages, rounded up
		this.pageCount = this.totalCount % this.pageSize == 0 ? this.totalCount / this.pageSize
				: this.totalCount / this.pageSize + 1;
		if (this.currentPage < this.pageCount)
			this.refreshLayout.setPullLoadEnable(true);
		else
			this.refreshLayout.setPullLoadEnable(false);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A layout containing refresh_view must already be set as the content view, since
		// findViewById runs right after super.onCreate.
		this.refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		this.refreshLayout
				.setOnRefreshListener(new PullRefreshCallback(this));
	}

	public void finishRefreshing() {
		new FinishRefreshHandler(this).sendEmptyMessageDelayed(0, 200L);
	}

	public void resetPaging() {
		this.currentPage = 1;
		this.offset = 0;
		this.totalCount = 0;
		this.pageCount = 0;
		loadData(this.offset);
	}
}
