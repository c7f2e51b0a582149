/*
 * Fragment base for one paged XListView that acts as its own PagedListListener. Refresh resets to
 * page 1, and load-more requests the next offset. Subclasses supply loadData, fill totalCount from
 * the response, then call updatePageState and scheduleRefresh. loader and handler are created in
 * onCreate, so no paging callback may run before it.
 */
package com.telsazo.beautifulfan.listing;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telsazo.beautifulfan.api.BeautyApi;
import com.telsazo.beautifulfan.widget.PagedListListener;
import com.telsazo.beautifulfan.widget.XListView;

public abstract class ListFragment extends Fragment implements
		PagedListListener {

	public Handler handler;
	public BeautyApi loader;
	public int currentPage;
	public int pageSize;
	public Handler messageHandler;
	public XListView listView;
	public int offset;
	public int pageCount;
	public int totalCount;

	public ListFragment() {
		currentPage = 1;
		pageSize = 10;
		messageHandler = new FragmentMessageHandler(this);
	}

	public void onMessage(Message msg) {
	}

	public void onRefresh() {
		loader.setLoadingEnabled(false);
		resetPaging();
	}

	public void loadData(int offset) {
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
		// From page 1 this asks for offset 10, the start of page 2; the counter then advances
		// whether or not a load was sent.
		if (currentPage <= pageCount) {
			loader.setLoadingEnabled(false);
			offset = (currentPage * pageSize);
			loadData(offset);
		}
		currentPage = (1 + currentPage);
	}

	public void scheduleRefresh() {
		handler.postDelayed(new FragmentRefreshTask(this), 200L);
	}

	public void resetPaging() {
		currentPage = 1;
		offset = 0;
		totalCount = 0;
		pageCount = 0;
		loadData(offset);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loader = BeautyApi.init(getActivity());
		handler = new Handler();
	}
}
