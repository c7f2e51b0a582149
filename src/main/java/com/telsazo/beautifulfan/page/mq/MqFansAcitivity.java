/*
 * Paged list of users who liked the current user's content. loadData requests a page for
 * Session.uid, and the reply arrives as message 161. handleMessage then merges it into users,
 * which FansAdapter reads directly. Follow and unfollow replies arrive as 163 and 162. Each
 * updates the follow flag and fan count of the user at followPosition and refreshes the list.
 */
package com.telsazo.beautifulfan.page.mq;

import android.os.Bundle;
import android.os.Message;

import com.app.user.Session;
import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.mq.MqFansRequest;
import com.telsazo.beautifulfan.response.mq.MqFansResponse;
import com.telsazo.beautifulfan.response.mq.MqFansResponse.MqUserInfo;
import com.telsazo.beautifulfan.response.mq.MqFollowUserResponse;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class MqFansAcitivity extends XListPagedActivity {

	private FansAdapter adapter;

	/**
	 * Owned by this activity and read by FansAdapter without copying, so changes here must be
	 * followed by notifyDataSetChanged.
	 */
	List<MqFansResponse.MqUserInfo> users = new ArrayList<MqFansResponse.MqUserInfo>();

	/**
	 * Must hold the row index of the user being followed or unfollowed before the reply arrives;
	 * both reply branches index users with it.
	 */
	int followPosition;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 161:

			MqFansResponse response = (MqFansResponse) msg.obj;

			if (response.isUmSuccess()) {
				// Page 1 replaces the list and takes the total; later pages append.
				if (currentPage == 1) {
					totalCount = response.total;
					users.clear();
				}
				if (CollectionUtils.isNotEmpty(response.results)) {
					users.addAll(response.results);
				} else if (currentPage == 1) {
					users.clear();
				}
				// The list refreshes only on a successful reply; a failure only shows the error.
				onDataLoaded();
			} else {
				showToast(response.getUmErrorMsg());
			}
			// Runs after success and failure alike.
			this.scheduleRefresh();

			break;


		case 163:
			MqFollowUserResponse followResp = (MqFollowUserResponse) msg.obj;

			if (followResp.isUmSuccess()) {


				MqFansResponse.MqUserInfo user = users.get(followPosition);

				user.has_followed = followResp.has_followed;
				// Auto-unboxing: a missing "fans" entry would throw a NullPointerException here.
				int num = user.stats.get("fans");

				// A successful follow bumps the local count, e.g. 5 fans becomes 6, without
				// reloading the page.
				user.stats.put("fans", num + 1);

				adapter.notifyDataSetChanged();
				showToast("关注成功");

			} else {
				showToast(followResp.getUmErrorMsg());
			}

			break;



		case 162:
			MqFollowUserResponse unResp = (MqFollowUserResponse) msg.obj;

			if (unResp.isUmSuccess()) {

				MqFansResponse.MqUserInfo user = users.get(followPosition);

				user.has_followed = unResp.has_followed;
				int num = user.stats.get("fans");

				// Clamped at zero: 1 becomes 0, and 0 stays 0 rather than going negative.
				user.stats.put("fans", num <= 1? 0 : num - 1);

				adapter.notifyDataSetChanged();
				showToast("取消关注成功");

			} else {
				showToast(unResp.getUmErrorMsg());
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void loadData(int page) {
		MqFansRequest request = new MqFansRequest();
		// The page parameter is ignored; the request uses currentPage.
		request.page = currentPage;
		request.count = pageSize;
		request.uid = Session.uid;
		appConfig.getMqFans(uiHandler, 161,
				request);
	}

	@Override
	public void initViews() {
		this.listView = (XListView) this
				.findViewById(R.id.xlistview_mq_fans);
		listView.setXListViewListener(this);
		adapter = new FansAdapter(this);
		listView.setAdapter(adapter);
		setEmptyText(listView, "您还没有粉丝哦");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mq_fans;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("点赞的亲们");
		// Paging is reset as soon as the activity is created, which starts the first page.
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
