/*
 * Shows the message center: a list of message categories with an optional pinned notice banner
 * above it. Each load sends a GetMsgReq through appConfig. The reply comes back in handleMessage,
 * which replaces or extends msgList, stores the banner notice and calls updateView. Tapping the
 * banner opens NoticeDetailActivity. Closing it sends a notice detail request, and that reply
 * (code 161) only sets the app's message-updated flag. onResume reloads whenever that flag is set,
 * so changes made on the detail screens show up here.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.GetMsgReq;
import com.telsazo.beautifulfan.request.meir.NoticeDetailReq;
import com.telsazo.beautifulfan.response.meir.MsgCenterListResp;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息主页
 */
public  class MsgActivity extends XListPagedActivity {

	/**
	 * Used both as the request kind and as the reply's what code, so it must match case 1 in
	 * handleMessage.
	 */
	private final int listType = 1;

	private MsgCenterListResp listResp;

	LayoutInflater inflater;

	List<MsgCenterListResp.MsgCenterTypes> msgList = new ArrayList<MsgCenterListResp.MsgCenterTypes>();

	private View topBox;
	private TextView topText;
	private ImageView topClose;

	/**
	 * Banner notice from the latest reply. A null value or an empty title hides the banner in
	 * updateView, and both banner clicks read its id and module_id.
	 */
	private MsgCenterListResp.TopCenter topInfo;

	MsgAdapter adapter;

	@Override
	public int getCount() {
		return R.layout.activity_msg;
	}

	@Override
	public void refresh() {
		setTitleText(getString(R.string.information));
		topBox = findViewById(R.id.msg_top_box);
		topText = (TextView) findViewById(R.id.msg_top_text);
		topClose = (ImageView) findViewById(R.id.msg_top_close);

		listView = (XListView) findViewById(R.id.msg_listview);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new MsgAdapter(this);
		listView.setAdapter(adapter);
		setEmptyText(listView, "暂无消息");

		topText.setOnClickListener(this);
		topClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.msg_top_text:
			// The banner is hidden at once. Passing notice_is_read false makes the detail screen
			// set the message-updated flag when its load succeeds.
			topBox.setVisibility(View.GONE);
			intent = new Intent(this.context, NoticeDetailActivity.class);
			intent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, topInfo.id);
			intent.putExtra(NoticeDetailActivity.EXTRA_NOTICE_MID, topInfo.module_id);
			intent.putExtra("notice_is_read", false);
			this.startActivity(intent);
			break;
		case R.id.msg_top_close:
			NoticeDetailReq req = new NoticeDetailReq();
			req.id = topInfo.id;
			req.mid = topInfo.module_id;
			// The reply to this request arrives as code 161, which only flags messages as updated,
			// so the next onResume reloads this list.
			appConfig.getNoticeDetail(uiHandler, 161, req);

			topBox.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			listResp = (MsgCenterListResp) msg.obj;
			if(listResp.isSuccess()) {
				topInfo = listResp.data.top;

				// Offset 0 means a first page or a refresh, so the total is taken and old rows are
				// dropped. For a later page with a non-zero offset, the rows are only appended.
				if (offset == 0) {
					totalCount = listResp.data.count;
					msgList.clear();
				}

				msgList.addAll(listResp.data.list);

				updateView();
			} else {
				showToast(listResp.getMsg());
			}

			scheduleRefresh();
			break;
		case 161:
			app.setMessageUpdated(true);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.inflater = LayoutInflater.from(this);
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set by the banner close reply here and by NoticeDetailActivity when it loads
		// an unread notice.
		if (app.isMessageUpdated()) {
			loadData();
		}
	}

	/**
	 * 从 0.92 倍放大到原尺寸的缩放动画
	 */
	void playScaleAnimation(View view) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.92f,
				1.0f}).setDuration(500L);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.92f,
				1.0f}).setDuration(500L);
		
		AnimatorSet set = new AnimatorSet();
		set.setDuration(500L);
		set.setTarget(view);
		set.playTogether(scaleX, scaleY);
		set.start();
	}

	@Override
	public void loadData(int offset) {
		super.loadData(offset);
		GetMsgReq req = new GetMsgReq();
		req.offset = offset;
		appConfig.getModelList(uiHandler, listType, req);
	}

	public void loadData() {
		resetPaging();
	}


	public void updateView() {
		// With no top notice or an empty title the banner stays gone; otherwise its title is shown
		// and the box is made visible.
		if (topInfo == null || TextUtils.isEmpty(topInfo.title)) {
			topBox.setVisibility(View.GONE);
		} else {
            String noticeText = topInfo.title;
			topText.setText(noticeText);
			topBox.setVisibility(View.VISIBLE);
		}
		updatePageState();
		adapter.notifyDataSetChanged();
	}

}
