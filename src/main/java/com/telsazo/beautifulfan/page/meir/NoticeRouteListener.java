/*
 * Decides which screen a tapped notice leads to and starts it. Type 2 notices, and busi_type 6
 * notices, open their url in WebViewCommonActivity when they have one and NoticeDetailActivity
 * otherwise. busi_type 4 opens a coupon, busi_type 5 a wallet page, and busi_type 7 always the
 * detail screen. Any case that builds no intent falls back to MainActivity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.response.meir.NoticeListResp;
import com.telsazo.shiting.R;

class NoticeRouteListener implements View.OnClickListener {
    final NoticeListActivity activity;
    final NoticeListResp.Notice notice;

    NoticeRouteListener(NoticeListActivity activity, NoticeListResp.Notice notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        // type is checked before busi_type, so a type 2 notice takes this branch whatever its
        // busi_type is.
        if (notice.type == 2) {
            // TextUtils.isEmpty treats both a null url and an empty url as having no url.
            if (TextUtils.isEmpty(notice.url)) {
                i = new Intent(activity.context, NoticeDetailActivity.class);
                i.putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, notice.id);
                i.putExtra(NoticeDetailActivity.EXTRA_NOTICE_MID, notice.module_id);
                i.putExtra("notice_is_read", notice.is_read);
            } else {
                i = new Intent(activity.context, WebViewCommonActivity.class);
                i.putExtra("url", notice.url);
                i.putExtra("title", notice.title);
                // if_auth is set to true for every WebViewCommonActivity intent built in this
                // method.
                i.putExtra("if_auth", true);
                i.putExtra("notice_id", notice.id);
                i.putExtra("notice_mid", notice.module_id);
            }
        } else {
            switch (notice.busi_type) {
                case 1:
                case 2:
                case 3:
                    // Order types 1 to 3 build no intent here, so they reach the MainActivity
                    // fallback below.
                    break;
                case 4:
                    i = new Intent(activity, CouponDetailActivity.class);
                    // The notice's ext_id is passed on as the coupon id.
                    i.putExtra("coupon_id", notice.ext_id);
                    break;
                case 5:
                    i = new Intent(activity.context, WebViewCommonActivity.class);
                    i.putExtra("web_type", 7);
                    // Only an account_type of exactly "balance" selects the balance page; any
                    // other value, including null, selects the bonus page.
                    if ("balance".equals(notice.account_type)) {
                        // The path has no leading slash, so the URL depends on ApiConfig.baseUrl
                        // ending with one.
                        i.putExtra("url", ApiConfig.baseUrl + "apph5/html/wallet/balance.html?backapp=1");
                    } else {
                        i.putExtra("url", ApiConfig.baseUrl + "apph5/html/wallet/bonus.html?backapp=1");
                    }

                    i.putExtra("title", activity.getStringById(R.string.xd_package));
                    i.putExtra("if_auth", true);
                    i.putExtra("notice_id", notice.id);
                    i.putExtra("notice_mid", notice.module_id);
                    break;
                case 6:
                    // Uses the same url-or-detail choice as type 2 notices.
                    if (TextUtils.isEmpty(notice.url)) {
                        i = new Intent(activity.context, NoticeDetailActivity.class);
                        i.putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, notice.id);
                        i.putExtra(NoticeDetailActivity.EXTRA_NOTICE_MID, notice.module_id);
                        i.putExtra("notice_is_read", notice.is_read);
                    } else {
                        i = new Intent(activity.context, WebViewCommonActivity.class);
                        i.putExtra("url", notice.url);
                        i.putExtra("title", notice.title);
                        i.putExtra("if_auth", true);
                        i.putExtra("notice_id", notice.id);
                        i.putExtra("notice_mid", notice.module_id);
                    }
                    break;
                case 7:
                    // busi_type 7 ignores url and always opens the detail screen.
                    i = new Intent(activity.context, NoticeDetailActivity.class);
                    i.putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, notice.id);
                    i.putExtra(NoticeDetailActivity.EXTRA_NOTICE_MID, notice.module_id);
                    i.putExtra("notice_is_read", notice.is_read);
                    break;
            }
        }


        // A null intent means no case built one: busi_type 1 to 3, or any value outside 1 to 7, on
        // a notice whose type is not 2.
        if (i == null) {
            i = new Intent(activity, MainActivity.class);
        }

        activity.startActivity(i);
    }
}
