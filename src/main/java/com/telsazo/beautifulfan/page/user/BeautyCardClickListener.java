/*
 * Opens the card detail screen for the card item captured when the row was bound, passing that
 * item's id under the "id" extra.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.response.meir.MycardListInfo.MycardListItemInfo;

class BeautyCardClickListener implements View.OnClickListener {

	final BeautyCardAdapter adapter;
	final MycardListItemInfo item;

	BeautyCardClickListener(BeautyCardAdapter beautyCardAdapter,
			MycardListItemInfo item) {
		this.adapter = beautyCardAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// The intent is built from the activity's context field but started through the activity
		// itself.
		Intent intent = new Intent(adapter.activity.context,
				BeautyCardDetailActivity.class);
		intent.putExtra("id", item.id);
		adapter.activity.startActivity(intent);
	}

}
