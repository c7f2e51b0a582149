/*
 * Paged list of topics in one topic group, with the group id and name taken from the starting
 * intent. loadData requests a page as message 160, and handleMessage merges it into topics, which
 * the adapter shows. Follow and unfollow replies arrive as 161 and 162 and set has_followed on the
 * topic at position. That field must therefore hold the row index before the reply arrives. Pages
 * hold four topics.
 */
package com.telsazo.beautifulfan.page.mq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.mq.MqTopicRequest;
import com.telsazo.beautifulfan.response.mq.MqTopicResponse;
import com.telsazo.beautifulfan.response.mq.MqTopicsResponse;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class TopicsActivity extends XListPagedActivity {

	private TopicsAdapter adapter;
	private String topicGroupId;
	private String topicGroupName;

	/**
	 * Shared with TopicsAdapter; after each change here, notifyDataSetChanged is called.
	 */
	List<MqTopicResponse> topics = new ArrayList<MqTopicResponse>();

	/**
	 * Index of the topic whose follow state is being changed; both follow reply branches read it.
	 */
	int position;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 160:
			MqTopicsResponse response = (MqTopicsResponse) msg.obj;
			if (response.isUmSuccess()) {
				// Page 1 replaces the list and takes the total; later pages append.
				if (currentPage == 1) {
					totalCount = response.total;
					topics.clear();
				}
				if (CollectionUtils.isNotEmpty(response.results)) {
					topics.addAll(response.results);
				} else if (currentPage == 1) {
					topics.clear();
				}
				onDataLoaded();
			} else {
				showToast(response.getMsg());
			}
			// Runs after success and failure alike.
			this.scheduleRefresh();
			break;
		case 161:
			MqTopicResponse focusRes = (MqTopicResponse) msg.obj;
			if (focusRes.isUmSuccess()) {
				// Only the flag changes locally; the topic is not reloaded from the server.
				topics.get(position).has_followed = true;
				adapter.notifyDataSetChanged();
				showToast("关注话题成功");
			} else {
				showToast(focusRes.getUmErrorMsg());
			}
			break;
		case 162:
			MqTopicResponse unfocusRes = (MqTopicResponse) msg.obj;
			if (unfocusRes.isUmSuccess()) {
				topics.get(position).has_followed = false;
				adapter.notifyDataSetChanged();
				showToast("取消关注成功");
			} else {
				showToast(unfocusRes.getUmErrorMsg());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void loadData(int page) {
		// The base class runs first; the request then uses currentPage, not the page argument.
		super.loadData(page);
		MqTopicRequest request = new MqTopicRequest();
		request.page = currentPage;
		request.count = pageSize;
		// The topic group id comes from the "topic_group_id" intent extra and is null if that
		// extra is missing.
		request.t_cat_id = this.topicGroupId;
		appConfig.getMqTopics(uiHandler, 160, request);
	}

	@Override
	public void initViews() {
		this.listView = (XListView) this.findViewById(R.id.topics_listview);
		listView.setXListViewListener(this);
		adapter = new TopicsAdapter(this);
		listView.setAdapter(adapter);
		setEmptyText(listView, "暂无话题");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_topics;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		topicGroupId = intent.getStringExtra("topic_group_id");
		topicGroupName = intent.getStringExtra("topic_group_name");
		setTitleText(topicGroupName);
		// Set before refreshFirstPage so the first request already asks for four topics.
		this.pageSize = 4;
		refreshFirstPage();
	}

	public void refreshFirstPage() {
		resetPaging();
	}

	/**
	 * Paging state is updated before the adapter is notified, so the list and its footer state
	 * change together.
	 */
	public void onDataLoaded() {
		updatePageState();
		adapter.notifyDataSetChanged();
	}
}
