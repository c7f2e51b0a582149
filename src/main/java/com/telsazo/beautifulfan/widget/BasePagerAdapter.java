package com.telsazo.beautifulfan.widget;

import android.support.v4.view.PagerAdapter;

/**
 * 基础的PagerAdapter
 *
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    /**
     * 获取页数
     */
    public abstract int countPages();
}
