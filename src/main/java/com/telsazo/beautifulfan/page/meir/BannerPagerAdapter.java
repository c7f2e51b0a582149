/*
 * Feeds the shop-detail banner pager from the activity's image URL list. It reports a
 * near-unbounded page count so the pager can keep scrolling while positions wrap onto the real
 * images, and countPages gives the real count. Each page is inflated fresh, sized to the
 * activity's imageHeight and filled by the activity's image loader. Destroyed pages are removed
 * from the container.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;

import com.telsazo.beautifulfan.widget.BasePagerAdapter;
import com.telsazo.shiting.R;

class BannerPagerAdapter extends BasePagerAdapter
{
    final ShopDetailActivity activity;
    
    BannerPagerAdapter(ShopDetailActivity activity)
    {
        this.activity = activity;
    }
       
    @Override
    public int countPages()
    {
        return activity.images.size();
    }

    @Override
    public int getCount() {
        // 为了实现无限循环滚动效果实现需要这样处理
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.meirproj_img_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.meirproj_imgitem_img);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, activity.imageHeight);
        imageView.setLayoutParams(imageParams);

        // The modulo maps a virtual position onto a real image; for example, position 7 with 3
        // images shows index 1. The list must hold at least one URL here.
        String url = activity.images.get(position % activity.images.size());
        activity.imageLoader.displayImage(url, imageView);
        container.addView(view, 0);
        return view;
    }
}
