/*
 * Loads one notice by the id and module id taken from the intent, requesting it with what code
 * 160. It then binds the returned title, content, time and optional picture. When the screen is
 * opened with notice_is_read false, a successful load sets the app's message-updated flag, so the
 * message center reloads on resume.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.request.meir.NoticeDetailReq;
import com.telsazo.beautifulfan.response.meir.NoticeDetailResp;
import com.telsazo.beautifulfan.util.DateUtils;
import com.telsazo.beautifulfan.util.DisplayUtils;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

import java.util.HashMap;

/**
 * 通知详情页面
 */
public class NoticeDetailActivity extends BaseActivity {

    public static String EXTRA_NOTICE_ID = "notice_id";
    public static String EXTRA_NOTICE_MID = "notice_mid";

    private TextView titleText;
    private TextView timeText;
    private ImageView picView;
    private TextView contentText;
    private String noticeId;
    private String noticeMid;
    private HashMap<String, String> detail;

    private int picHeight;

    /**
     * Read from the notice_is_read extra, which defaults to false; MsgActivity passes false.
     */
    private boolean isRead;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 160:
                NoticeDetailResp resp = (NoticeDetailResp) msg.obj;
                if (resp.isSuccess()) {
                    // Only unread notices set the flag. A failed load leaves the flag untouched
                    // and shows the server message instead.
                    if (!isRead) {
                        app.setMessageUpdated(true);
                    }
                    detail = resp.data;
                    bindData();
                } else {
                    showToast(resp.getMsg());
                }
                break;
        }
    }

    @Override
    public int getCount() {
        return R.layout.activity_system_notice;
    }

    @Override
    public void refresh() {
        titleText = (TextView) findViewById(R.id.tv_notice_title);
        timeText = (TextView) findViewById(R.id.tv_notice_time);
        picView = (ImageView) findViewById(R.id.iv_notice_pic);
        contentText = (TextView) findViewById(R.id.tv_notice_content);
        picHeight = calcPicHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        noticeId = this.getIntent().getStringExtra(EXTRA_NOTICE_ID);
        noticeMid = this.getIntent().getStringExtra(EXTRA_NOTICE_MID);
        isRead = this.getIntent().getBooleanExtra("notice_is_read", false);
        setTitleText("消息详情");
        initComponents();
    }

    public void initComponents() {
        NoticeDetailReq params = new NoticeDetailReq();
        params.id = noticeId;
        params.mid = noticeMid;
        appConfig.getNoticeDetail(uiHandler, 160, params);
    }

    public void bindData() {
        // The title, content, created and pic keys are read straight from the reply map; a missing
        // key yields null.
        titleText.setText(detail.get("title"));
        contentText.setText(detail.get("content"));
        timeText.setText(DateUtils.formatChineseDateTime(detail.get("created")));
        String pic = detail.get("pic");
        if (!TextUtils.isEmpty(pic)) {
            // The picture row gets full width and picHeight only when a picture URL exists;
            // otherwise the layout's own size stays.
            picView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, picHeight));
            ImageUtil.displayImage(picView, pic, R.drawable.white_draw, "700x700x80");
        }
    }

    public int calcPicHeight() {
        // Takes the screen width minus 30dp and scales it to a 606:250 ratio in integer math.
        // Multiplying before dividing stops the ratio from truncating to 0. Example: a 1080px
        // width with 30dp = 90px gives (990 × 250) / 606 = 408px.
        return (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(30.0F, this)) * 250 / 606;
    }
}
