package com.telsazo.beautifulfan.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telsazo.beautifulfan.widget.XListView;
import com.telsazo.shiting.R;

/**
 * The two pages of the circle tab from host.pageViews: 0 is the theme list and 1 the talent list.
 * Instantiating a page binds its list, adapter and pager listener into the fragment and asks
 * refreshHandler (codes 3 and 4) for the first page of data.
 */
class CirclePagerAdapter extends PagerAdapter {

	final CircleFragment host;

	CirclePagerAdapter(CircleFragment fragment) {
		host = fragment;
	}

	@Override
	public int getCount() {
		return host.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(host.pageViews.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = host.pageViews.get(position);
		((ViewPager) container).addView(view);
		switch (position) {
		case 0:
			host.listView = (XListView) view.findViewById(R.id.circle_hot_listview);
			host.listView.setPullLoadEnable(false);
			host.listView.setXListViewListener(host.listener);
			host.themeAdapter = new ThemeListAdapter(host);
			host.listView.setAdapter(host.themeAdapter);
			view.findViewById(R.id.circle_gotop_iv).setOnClickListener(host);
			host.refreshHandler.sendEmptyMessage(3);
			break;
		case 1:
			host.listView2 = (XListView) view.findViewById(R.id.circle_master_listview);
			host.listView2.setPullLoadEnable(false);
			host.listView2.setXListViewListener(host.listener2);
			host.talentAdapter = new TalentListAdapter(host);
			host.listView2.setAdapter(host.talentAdapter);
			host.refreshHandler.sendEmptyMessage(4);
			break;
		}
		return view;
	}
}
