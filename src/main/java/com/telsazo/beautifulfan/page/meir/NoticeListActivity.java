/*
 * Lists the notices of one message-center category, passed in as the notice_obj extra, one page at
 * a time. loadData(int) requests a page for that category's id with what code 161. The reply
 * resets noticeList on the first page and appends on later ones, updates totalCount and refreshes
 * the list. Rows come in two layouts: an activity style from buildCommonItemView and an order
 * style from buildOrderItemView, each with its own click listener bound to the row's notice. A
 * reply with code 162 only sets the app's message-updated flag.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.listing.XListPagedActivity;
import com.telsazo.beautifulfan.request.meir.NoticeListReq;
import com.telsazo.beautifulfan.response.meir.MsgCenterListResp;
import com.telsazo.beautifulfan.response.meir.NoticeListResp;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息模块 -> 对应类型列表
 */
public class NoticeListActivity extends XListPagedActivity {

	/**
	 * Set in onCreate before the first load. Every page request reads it for its id, and the
	 * screen title comes from it.
	 */
	private MsgCenterListResp.MsgCenterTypes type;

    private NoticeListAdapter adapter;

    /**
     * Height given to every activity row's picture, whether or not the picture is then shown.
     */
    int picHeight;

    List<NoticeListResp.Notice> noticeList = new ArrayList<>();

    /**
     * 活动类通知条目
     * @param convertView
     * @param inflater
     * @param notice
     * @return
     */
    View buildCommonItemView(View convertView, LayoutInflater inflater, NoticeListResp.Notice notice) {
        convertView = inflater.inflate(R.layout.notice_active_item_layout, null);
        LinearLayout boxLayout = (LinearLayout) convertView.findViewById(R.id.ll_box_detail);
        TextView timeText = (TextView) convertView.findViewById(R.id.tv_notice_item_time);
        TextView tipText = (TextView) convertView.findViewById(R.id.tv_notice_item_tip);
        ImageView activePic = (ImageView) convertView.findViewById(R.id.iv_notice_item_pic);
        TextView contentText = (TextView) convertView.findViewById(R.id.tv_notice_item_content);
        timeText.setText(DateUtils.formatChineseDateTime(notice.created));
        tipText.setText(notice.title);
        activePic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, picHeight));
        // The picture and the content each collapse when their field is empty, so a notice may
        // show only its time and title.
        if (TextUtils.isEmpty(notice.pic)) {
            activePic.setVisibility(View.GONE);
        } else {
            activePic.setVisibility(View.VISIBLE);
            ImageUtil.displayImage(activePic, notice.pic, R.drawable.white_draw, "700x500x80");
        }
        if (TextUtils.isEmpty(notice.content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(notice.content);
        }
        boxLayout.setOnClickListener(new NoticeRouteListener(this, notice));
        return convertView;
    }

    /**
     * 订单类通知条目
     * @param convertView
     * @param inflater
     * @param notice
     * @return
     */
    final View buildOrderItemView (View convertView, LayoutInflater inflater, final NoticeListResp.Notice notice) {
        convertView = inflater.inflate(R.layout.notice_order_item_layout, null);
        TextView timeText = (TextView) convertView.findViewById(R.id.tv_notice_item_time);
        TextView tipText = (TextView) convertView.findViewById(R.id.tv_notice_item_tip);
        ImageView productIV = (ImageView) convertView.findViewById(R.id.iv_notice_item_pic);
        TextView titleText = (TextView) convertView.findViewById(R.id.tv_notice_item_title);
        TextView subTitleText = (TextView) convertView.findViewById(R.id.tv_notice_item_sub_title);
        LinearLayout boxLayout = (LinearLayout) convertView.findViewById(R.id.ll_box_detail);
        timeText.setText(DateUtils.formatChineseDateTime(notice.created));
        tipText.setText(notice.title);
        titleText.setText(notice.sub_title);
        subTitleText.setText(notice.content);
        // Order rows always request the picture, at a smaller 100x100x90 size than activity rows,
        // with no check on pic.
        ImageUtil.displayImage(productIV, notice.pic, R.drawable.white_draw, "100x100x90");
        // Order rows use NoticeOrderListener instead of the NoticeRouteListener used by activity
        // rows.
        boxLayout.setOnClickListener(new NoticeOrderListener(this, notice));
        return convertView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 161:
                NoticeListResp resp = (NoticeListResp) msg.obj;
                if (resp.isSuccess()) {
                    // The first page (offset 0) clears old rows, while totalCount is taken from
                    // every successful reply. For example, offset 0 with 15 rows leaves 15 rows,
                    // and a later reply with a non-zero offset appends its rows after them.
                    if (offset == 0) {
                        noticeList.clear();
                    }
                    this.totalCount = resp.data.count;
                    noticeList.addAll(resp.data.list);
                    updateView();
                } else {
                    showToast(resp.getMsg());
                }
                // Called after both success and failure replies.
                scheduleRefresh();
                break;
            case 162:
                app.setMessageUpdated(true);
                break;
        }
    }

    @Override
    public void loadData(int offset) {
        NoticeListReq params = new NoticeListReq();
        // type must already be set, since this reads type.id; onCreate assigns it before calling
        // loadData().
        params.mid = type.id;
        params.offset = offset;
        appConfig.getNoticeList(uiHandler, 161, params);
    }

    @Override
	public int getCount() {
		return R.layout.activity_notice_list;
	}

	@Override
	public void refresh() {
		listView = (XListView) findViewById(R.id.lv_notice_list);
        adapter = new NoticeListAdapter(this);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        setEmptyText(listView, "暂无消息");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra leaves type null, and the title line below then throws.
		type = (MsgCenterListResp.MsgCenterTypes) this.getIntent().getSerializableExtra("notice_obj");
		setTitleText(type.name);
		loadData();
	}

	public void loadData() {
        resetPaging();
	}

    public void updateView() {
        updatePageState();
        adapter.notifyDataSetChanged();
    }

    public int calcPicHeight() {
        // Uses the same ratio as NoticeDetailActivity: (screen width − 30dp) × 250 / 606,
        // multiplied first so integer division keeps its precision.
        return (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(30.0F, this)) * 250 / 606;
    }
}
