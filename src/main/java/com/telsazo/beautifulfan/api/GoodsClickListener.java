/*
 * Opens the project detail screen for a recommended goods tile, passing the goods id, title and
 * type as extras.
 */
package com.telsazo.beautifulfan.api;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telsazo.beautifulfan.page.meir.MeirProjDetailActivity;
import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;

class GoodsClickListener implements OnClickListener {
	final RecommendGoodsAdapter adapter;
	final GoodsListItemInfo goods;

	GoodsClickListener(RecommendGoodsAdapter adapter, GoodsListItemInfo goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.page.context,
				MeirProjDetailActivity.class);
		intent.putExtra("id", goods.id);
		intent.putExtra("title", goods.title);
		// type must be a decimal integer string, e.g. "2" passes 2; Integer.parseInt throws
		// NumberFormatException for anything else.
		intent.putExtra("type", Integer.parseInt(goods.type));

		adapter.page.context.startActivity(intent);
	}
}
