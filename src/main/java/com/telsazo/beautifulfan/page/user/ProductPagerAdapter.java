/*
 * Provides exactly two pages, each a new ProductListFragment whose section equals its position and
 * whose title comes from string resources. So the mail_to page loads type 2 and the shop_get page
 * loads type 1.
 */
package com.telsazo.beautifulfan.page.user;

import android.app.Fragment;
import android.app.FragmentManager;

import com.telsazo.shiting.R;

// 产品列表Fragment 分页适配器
public class ProductPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

	final HomeProductActivity activity;
	
	public ProductPagerAdapter(HomeProductActivity activity, FragmentManager fm) {
		super(fm);
		
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// 创建Fragment实例
		return new ProductListFragment(activity, position);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		
		// Positions other than 0 and 1 return a null title.
		String title = null;
		
		switch (position) {
		case 0:
			title = activity.getStringById(R.string.mail_to);
			break;
			
		case 1:
			title = activity.getStringById(R.string.shop_get);
			break;
		}
		
		return title;
	}

}
