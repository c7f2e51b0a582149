/*
 * Shows the message entry list. titles and icons are index-aligned arrays with one entry each, and
 * both the adapter and the item click listener are built from this activity.
 */
package com.telsazo.beautifulfan.page.meir;

import android.os.Bundle;
import android.widget.ListView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.shiting.R;

/**
 * 消息入口列表
 */
public class NotifyInfoActivity extends BaseActivity {
	ListView listView;
	/**
	 * Keep titles and icons the same length, with one icon per title.
	 */
	String[] titles = { "店铺消息" };
	int[] icons = { R.drawable.ic_shop_info };

	@Override
	public int getCount() {
		return R.layout.activity_notify_info;
	}

	@Override
	public void refresh() {
		setTitleText(getString(R.string.information));
		listView = (ListView) findViewById(R.id.listView_notify_info);
		listView.setAdapter(new NotifyInfoAdapter(this));
		listView.setOnItemClickListener(new NotifyInfoItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
