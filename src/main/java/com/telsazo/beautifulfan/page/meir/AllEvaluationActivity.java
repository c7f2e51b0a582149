/*
 * Lists the reviews for the item whose id arrives in the "id" extra, ten per request, and lets the
 * user open AddEvaluationActivity to write one. Paging goes through the XListPagedActivity base:
 * loadData sends a request, and the loadMsg handler appends the results, or replaces them when the
 * first page comes back. resetPaging runs on every resume, including on return from writing a
 * review.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.GetAllReviewReq;
import com.telsazo.beautifulfan.response.meir.ReviewItemInfo;
import com.telsazo.beautifulfan.response.meir.ReviewListInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluationActivity extends XListPagedActivity{

	String targetId;

	EvaluationAdapter reviewAdapter;

	LayoutInflater inflater;
	
	private final int loadMsg = 1;

	List<ReviewItemInfo> reviews = new ArrayList<ReviewItemInfo>();

	@Override
	public void onRightDone(View v) {
		super.onRightDone(v);
		Intent intent = new Intent(this,AddEvaluationActivity.class);
		intent.putExtra("id", targetId);
		startActivity(intent);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case loadMsg:
			ReviewListInfo response = (ReviewListInfo)msg.obj;
			if(response.isSuccess()){
				if(CollectionUtils.isNotEmpty(response.data.list)){
					// count arrives as text and must be numeric, or parseInt throws; it is read
					// only when the page has items.
					totalCount = Integer.parseInt(response.data.count);
					if(currentPage == 1){
						// showListMessage may have swapped in its own adapter
						listView.setAdapter(reviewAdapter);
						reviews.clear();
					}
					reviews.addAll(response.data.list);
					refreshReviews();
				}else{
					// An empty page replaces the list content with the "no reviews" message.
					showListMessage(listView, "暂无评价");
				}
				// Runs only after a successful response.
				scheduleRefresh();
			}else{
				showToast(response.getMsg());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void loadData(int nextOffset) {
		super.loadData(nextOffset);
		GetAllReviewReq request = new GetAllReviewReq();
		request.tid = targetId;
		request.offset = nextOffset;
		// Page size; the offset comes from the base class.
		request.count = 10;
		appConfig.getReviewList(uiHandler, loadMsg, request);
	}

	@Override
	public int getCount() {
		return R.layout.activity_all_evaluation;
	}

	@Override
	public void refresh() {
		inflater = LayoutInflater.from(this);
		setMenuWidth();
		setTitleText("所有评价");
		setRightText("我要评价");
		listView = (XListView) findViewById(R.id.all_evaluation_listview);
		reviewAdapter = new EvaluationAdapter(this);
		listView.setAdapter(reviewAdapter);
		// Pull-to-load is turned off for this list.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		targetId = getIntent().getStringExtra("id");
	}

	@Override
	protected void onResume() {
		super.onResume();
		resetPaging();
	}

	public void refreshReviews(){
		updatePageState();
		reviewAdapter.notifyDataSetChanged();
	}

}
