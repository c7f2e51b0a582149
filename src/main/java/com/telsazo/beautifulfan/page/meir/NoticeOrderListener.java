/*
 * Opens the order detail screen for an order notice, passing the notice's ext_id as the order "id"
 * along with the notice's own id and module id.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.user.OrderFormDetailActivity;
import com.telsazo.beautifulfan.response.meir.NoticeListResp;

class NoticeOrderListener implements View.OnClickListener {
    final NoticeListActivity activity;
    final NoticeListResp.Notice notice;

    NoticeOrderListener(NoticeListActivity activity, NoticeListResp.Notice notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, OrderFormDetailActivity.class);
        i.putExtra("id", notice.ext_id);
        // notice_id and notice_mid travel with the order id, as they do for the web destinations
        // in NoticeRouteListener.
        i.putExtra("notice_id", notice.id);
        i.putExtra("notice_mid", notice.module_id);
        activity.startActivity(i);
    }
}
