/*
 * Opens MeirProjDetailActivity for one home-page service entry, passing its id, title and type as
 * extras; the entry is fixed at construction.
 */
package com.telsazo.beautifulfan.fragment;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

//美容项目点击监听
class MeirProjClickListener implements View.OnClickListener {

    MeirProjClickListener(HomeFragment fragment, MainIndexFreeInfo.MainIndexService store) {
        host = fragment;
        item = store;
    }

    final MainIndexFreeInfo.MainIndexService item;
    final HomeFragment host;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, MeirProjDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("title", item.title);
        // The entry stores type as text; parseInt turns "2" into 2 and throws
        // NumberFormatException on anything non-numeric, null included.
        intent.putExtra("type", Integer.parseInt(item.type));
        host.startActivity(intent);
    }
}
