/*
 * Provides a ViewPager with exactly one page: an empty image item with no url and no click
 * handler, added to the container and removed again on destroy.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telsazo.beautifulfan.widget.BasePagerAdapter;
import com.telsazo.shiting.R;

/**
 * 项目图片占位适配器
 * 
 */
class ProjPlaceholderPagerAdapter extends BasePagerAdapter {
    final MeirProjDetailActivity activity;

    ProjPlaceholderPagerAdapter(MeirProjDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int countPages() {
        return activity.imageUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count stays at 1 whatever imageUrls holds, while countPages still reports the list
        // size, e.g. 4 urls give countPages 4 but a single page.
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.meirproj_img_item, null);
        ImageView imgImg = (ImageView) v.findViewById(R.id.meirproj_imgitem_img);
        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
