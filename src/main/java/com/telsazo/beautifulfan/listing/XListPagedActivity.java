/*
 * Activity base for one paged XListView that acts as its own PagedListListener. Refresh clears the
 * counters and reloads from offset 0, and load-more asks loadData for the next page. Subclasses
 * set totalCount from the reply, call updatePageState to toggle load-more, and call
 * scheduleRefresh to stop the indicators 200 ms later on the inherited handler. Here
 * initComponents is the step that stops the indicators, not a setup step.
 */
package com.telsazo.beautifulfan.listing;

import android.os.Bundle;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.XListView;

public abstract class XListPagedActivity extends BaseActivity implements
		PagedListListener {

	public int currentPage;
	public int pageCount;
	public int offset;
	public int pageSize;
	public XListView listView;
	public int totalCount;

	public XListPagedActivity() {
		currentPage = 1;
		pageSize = 10;
	}

	public void onRefresh() {
		appConfig.setLoadingEnabled(false);
		resetPaging();
	}

	public void onLoadMore() {
		// currentPage is raised before loadData and only when a load goes out: from page 1 the
		// offset becomes 10, and loadData sees page 2.
		if (currentPage <= pageCount) {
			appConfig.setLoadingEnabled(false);
			offset = (currentPage * pageSize);
			this.currentPage = (1 + this.currentPage);
			loadData(this.offset);
		}
	}

	public void loadData(int offset) {
	}

	public void initComponents() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		this.listView.setRefreshTime("刚刚");
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void updatePageState() {
		// number of pages, rounded up
		this.pageCount = this.totalCount % this.pageSize == 0 ? this.totalCount / this.pageSize
				: this.totalCount / this.pageSize + 1;
		if (this.currentPage < this.pageCount)
			this.listView.setPullLoadEnable(true);
		else
			this.listView.setPullLoadEnable(false);
	}

	public void scheduleRefresh() {
		this.handler.postDelayed(new XListLoadTask(this), 200L);
	}

	public void resetPaging() {
		this.currentPage = 1;
		this.offset = 0;
		this.totalCount = 0;
		this.pageCount = 0;
		loadData(this.offset);
	}

	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
	}
}
