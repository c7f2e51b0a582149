/*
 * Paged list of the user's beauty log entries, under a header with avatar, nickname, start date
 * and record count. loadData asks for 10 items from the given offset. handleMessage resets the
 * items, total and header when offset is 0, appends each page and refreshes the list. Paging state
 * (offset, totalCount, updatePageState, scheduleRefresh, resetPaging) comes from
 * XListPagedActivity.
 */
package com.telsazo.beautifulfan.page.user;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.GetBeautyLogReq;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo.BeautyLogData;
import com.telsazo.beautifulfan.response.meir.BeautyLogInfo.BeautyLogItem;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.CollectionUtils;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

public class MeilLogActivity extends XListPagedActivity {

	MeilLogAdapter adapter;
	UserInfo userInfo;
	ImageView headImg;
	TextView nameText, startTimeText, numText;

	private final int requestCode = 1;
	/**
	 * Holds the items from every loaded page; it is cleared only by a reply handled while offset
	 * is 0.
	 */
	List<BeautyLogItem> logItems = new ArrayList<BeautyLogItem>();

	/**
	 * A non-empty list shows the start date and the server count. An empty list shows "not
	 * started" and 0.
	 */
	private void showHeader(BeautyLogData data) {

		if (CollectionUtils.isNotEmpty(data.list)) {
			startTimeText.setText("开始美丽旅程："
					+ DateUtils.formatDate(data.start));
			numText.setText("共" + data.count + "条记录哦:-)");
		} else {
			startTimeText.setText("未开始美丽旅程");
			numText.setText("共0条记录哦:-)");
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case requestCode:
			BeautyLogInfo ret = (BeautyLogInfo) msg.obj;
			if (ret.isSuccess()) {
				// Checks the activity's current offset field.
				if (offset == 0) {
					// The count arrives as a string and is parsed into the paging total.
					totalCount = Integer.parseInt(ret.data.count);
					logItems.clear();
					showHeader(ret.data);
				}
				// Pages accumulate; for example, offset 0 adds 10 items and offset 10 adds the
				// next 10, for 20 rows.
				logItems.addAll(ret.data.list);
				refreshList();
			} else {
				showToast(ret.getMsg());
			}

			// Runs after both success and failure.
			scheduleRefresh();
			break;

		default:
			break;
		}
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetBeautyLogReq req = new GetBeautyLogReq();
		req.offset = offset;

		// A fixed page of 10 is requested here, whatever the base class page size is.
		req.count = 10;
		appConfig.getMyBeautyLog(uiHandler, requestCode, req);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paging is reset after super.onCreate.
		resetPaging();
	}

	@Override
	public void refresh() {

		userInfo = pageLoader.getUserInfo();

		setTitleText(getString(R.string.my_mllog));

		listView = (XListView) findViewById(R.id.mllog_listview);
		listView.setPullLoadEnable(false);

		View headerView = LayoutInflater.from(this).inflate(
				R.layout.mllog_topview, null);
		headImg = (ImageView) headerView.findViewById(R.id.mllog_top_headimg);
		nameText = (TextView) headerView.findViewById(R.id.mllog_top_nameTv);
		startTimeText = (TextView) headerView
				.findViewById(R.id.mllog_top_starttimeTv);
		numText = (TextView) headerView.findViewById(R.id.mllog_top_numTv);
		listView.addHeaderView(headerView);

		// userInfo from pageLoader is dereferenced without a null check.
		if (StringUtils.isNotEmpty(userInfo.image))
			imageLoader.displayImage(userInfo.image, headImg);

		nameText.setText(userInfo.nickname);
		adapter = new MeilLogAdapter(this);

		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
	}

	/**
	 * Page state is updated before the adapter redraws.
	 */
	public void refreshList() {
		updatePageState();
		adapter.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return R.layout.activity_my_mllog;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		default:
			break;
		}
	}
}
