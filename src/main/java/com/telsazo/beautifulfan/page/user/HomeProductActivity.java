/*
 * Shows the home product lists as pages under a tab strip. ProductPagerAdapter supplies the pages
 * and is set on the ViewPager, and the tab strip is then bound to that pager so tabs and pages
 * move together.
 */
package com.telsazo.beautifulfan.page.user;

import android.support.v4.view.ViewPager;

import cn.lorrenia.android.widget.PagerSlidingTabStrip;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.shiting.R;

/**
 * 家居产品界面: two tabs (mail_to, shop_get), each a ProductListFragment.
 */
public class HomeProductActivity extends BaseActivity {
    private ProductPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    @Override
    public void initViews() {
        setTitleText(getStringById(R.string.home_products));
        pagerAdapter = new ProductPagerAdapter(this, getFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_product;
    }
}
