/*
 * Opens MeirProjDetailActivity for the tapped service item with its id, title and type as extras;
 * type is text converted by Integer.parseInt, so a non-integer type throws NumberFormatException
 * before the screen starts.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.GoodsListInfo.GoodsListItemInfo;

class ProjectClickListener implements View.OnClickListener {

	final ProjectAdapter adapter;
	final GoodsListItemInfo info;
	ProjectClickListener(ProjectAdapter adapter, GoodsListItemInfo info){
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, MeirProjDetailActivity.class);
		intent.putExtra("id", info.id);
		intent.putExtra("title", info.title);
		intent.putExtra("type", Integer.parseInt(info.type));
		adapter.activity.startActivity(intent);
	}

}
