/*
 * Supplies two card tabs to a view pager, each with a fixed title. Every page is a new list
 * fragment built for its position.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Fragment;
import android.app.FragmentManager;

public class BeautyCardPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
	
	final MyBeautyCardActivity activity;

	public BeautyCardPagerAdapter(MyBeautyCardActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// The position becomes the fragment's section number, which selects both the request type
		// and the row colors.
		Fragment fragment = new BeautyCardListFragment(activity, position);
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0:
			return "可使用";
		case 1:
			return "不可用";
		}
		// Reached only for positions other than 0 and 1.
		return null;
	}
}
