/*
 * Supplies ViewPager pages for the activity's imageUrls. Each page inflates an image item at the
 * activity's imageHeight, loads its url through the shared image loader with a white placeholder,
 * and opens the detail page when tapped. Counts are read from the live list on every call.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.widget.BasePagerAdapter;
import com.telsazo.shiting.R;

/**
 * 项目图片适配器
 * 
 */
class ProjImagePagerAdapter extends BasePagerAdapter {
    final MeirProjDetailActivity activity;

    ProjImagePagerAdapter(MeirProjDetailActivity activity) {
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
        return activity.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.meirproj_img_item, null);
        ImageView imgImg = (ImageView) v.findViewById(R.id.meirproj_imgitem_img);
        imgImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.imageHeight));
        // The modulo maps the position onto the list, so position 5 with 3 urls picks index 2.
        // While getCount equals the list size, it is just the position.
        String imageUrl = (String) activity.imageUrls.get(position % activity.imageUrls.size());
        ImageUtil.displayImage(activity.imageLoader, imgImg, imageUrl,
                R.drawable.white_draw, "500x500x90");
        // The page view is inserted at index 0 and also serves as the key object, which
        // isViewFromObject compares by identity and destroyItem removes.
        container.addView(v, 0);
        imgImg.setOnClickListener(new ProjImageClickListener(this));
        return v;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
