package com.telsazo.beautifulfan.widget;

import android.support.v4.view.ViewPager;

/**
 * 页面状态监听
 *
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
