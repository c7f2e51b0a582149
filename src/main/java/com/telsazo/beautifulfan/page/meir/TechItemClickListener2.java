/*
 * Opens MeirProjDetailActivity for a tapped goods row, passing id, title and the type parsed to an
 * int.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;

class TechItemClickListener2 implements OnClickListener
{
    final TechListAdapter adapter;
    final GoodsListItemInfo info;

    TechItemClickListener2(TechListAdapter adapter, GoodsListItemInfo info)
    {
        this.adapter = adapter;
        this.info = info;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity, MeirProjDetailActivity.class);

        intent.putExtra("id", info.id);
        intent.putExtra("title", info.title);
        // The type string is parsed only at tap time, so a non-numeric value throws
        // NumberFormatException here rather than when the row is shown.
        intent.putExtra("type", Integer.parseInt(info.type));

        adapter.activity.startActivity(intent);
    }
}
