/*
 * Click handler bound to one home-page technician entry: each tap starts BeauticianDetailActivity
 * with that entry's id and name as the "id" and "name" extras. The entry is fixed at construction,
 * so each item view needs its own instance.
 */
package com.telsazo.beautifulfan.fragment;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.BeauticianDetailActivity;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

//美容师点击监听
class BeauticianClickListener implements View.OnClickListener {

    BeauticianClickListener(HomeFragment fragment, MainIndexFreeInfo.MainIndexTech store) {
        host = fragment;
        item = store;
    }

    final MainIndexFreeInfo.MainIndexTech item;
    final HomeFragment host;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, BeauticianDetailActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("name", item.name);
        host.startActivity(intent);
    }
}
