/*
 * Opens NoticeListActivity for one message-center category, passing the whole MsgCenterTypes
 * object as a serializable extra.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MsgCenterListResp;

class MsgItemClickListener implements View.OnClickListener {
    final MsgAdapter adapter;
    final MsgCenterListResp.MsgCenterTypes types;

    MsgItemClickListener(MsgAdapter adapter, MsgCenterListResp.MsgCenterTypes types) {
        this.adapter = adapter;
        this.types = types;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity, NoticeListActivity.class);
        Bundle b = new Bundle();
        // The receiving activity must read the object back under the same "notice_obj" key.
        b.putSerializable("notice_obj", types);
        i.putExtras(b);
        adapter.activity.startActivity(i);
    }
}
