/*
 * Opens the full-screen picture pager at the tapped thumbnail's position and passes the adapter's
 * whole URL list.
 */
package com.telsazo.beautifulfan.page.user;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;

import java.io.Serializable;

class ThemeImageClickListener implements View.OnClickListener {

	final ThemeImageAdapter adapter;
	final int position;

	ThemeImageClickListener(ThemeImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, PictrueViewpagerActivity.class);
		intent.putExtra("position", position);
		// The cast requires the adapter's list object to be Serializable; otherwise it throws
		// ClassCastException.
		intent.putExtra("imgs", (Serializable) adapter.imageUrls);
		adapter.activity.startActivity(intent);
	}
}
