/*
 * Click handler fixed to one home-page store entry: a tap starts ShopDetailActivity carrying only
 * that store's id under the "id" extra, so each store view needs its own instance.
 */
package com.telsazo.beautifulfan.fragment;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.ShopDetailActivity;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

class ShopClickListener implements View.OnClickListener {
    final MainIndexFreeInfo.MainIndexStore item;

    ShopClickListener(final HomeFragment fragment, MainIndexFreeInfo.MainIndexStore store) {
        host = fragment;
        item = store;
    }

    final HomeFragment host;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, ShopDetailActivity.class);
        intent.putExtra("id", item.id);
        host.startActivity(intent);
    }
}
