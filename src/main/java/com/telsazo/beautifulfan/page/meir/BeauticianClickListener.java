/*
 * Opens BeauticianDetailActivity for a tapped beautician row, passing that row's uid and name as
 * the "id" and "name" extras.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.BeaticianInfo;

/**
 * 美容师点击事件监听
 * 
 */
class BeauticianClickListener implements View.OnClickListener {
    final BeauticianListAdapter adapter;
    final BeaticianInfo info;

    BeauticianClickListener(BeauticianListAdapter adapter, BeaticianInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The adapter's host activity serves as both the Intent context and the launcher, so the
        // listener keeps no Context of its own.
        Intent intent = new Intent(adapter.activity, BeauticianDetailActivity.class);
        intent.putExtra("id", info.uid);
        intent.putExtra("name", info.name);
        adapter.activity.startActivity(intent);
    }
}
