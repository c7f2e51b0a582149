/*
 * Opens the detail screen for a tapped row, passing its id, title and type. The type is parsed to
 * an int here, so a non-numeric type throws NumberFormatException.
 */
package com.telsazo.beautifulfan.api;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;

class ProjItemClickListener implements View.OnClickListener{
	final ProjListAdapter adapter;
	final GoodsListItemInfo item;
	ProjItemClickListener(ProjListAdapter adapter, GoodsListItemInfo item){
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		Intent it = new Intent(adapter.context, MeirProjDetailActivity.class);
		it.putExtra("id", item.id);
		it.putExtra("title", item.title);
		it.putExtra("type", Integer.parseInt(item.type));
		adapter.context.startActivity(it);
	}
	
}
