/*
 * Pages through the activity's imageUrls, creating one zoomable PhotoView per page and loading its
 * url through the activity's imageLoader. Each page is added to the pager when it is instantiated
 * and removed when it is destroyed, and the page view itself is the key object the pager tracks.
 */
package com.telsazo.beautifulfan.page.meir;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

class PicturePagerAdapter extends PagerAdapter {
    final PictrueViewpagerActivity activity;

   PicturePagerAdapter(PictrueViewpagerActivity activity) {
        this.activity = activity;
    }

    public View createPage(ViewGroup pager, int position) {
        PhotoView imageView = new PhotoView(pager.getContext());
        activity.imageLoader.displayImage(activity.imageUrls.get(position), imageView);
        pager.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here balances the addView in createPage; without it, destroyed pages
        // would stay in the container.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This works because instantiateItem returns the added view itself as the key.
        return view == o;
    }
}
