/*
 * Shows HomeFragment's banners in a pager as a looping run of poster pages, each with the banner
 * image, and opens the tapped banner in WebViewCommonActivity. getCount reports Integer.MAX_VALUE
 * while instantiateItem wraps the position onto host.banners, which is read afresh each time a
 * page is built. Each page view is its own key object and carries its banner as a tag, so one
 * click handler serves every page.
 */
package com.telsazo.beautifulfan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.page.meir.WebViewCommonActivity;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.beautifulfan.widget.BasePagerAdapter;
import com.telsazo.shiting.R;

/**
 * banner 适配器
 */
class BannerPagerAdapter extends BasePagerAdapter implements View.OnClickListener {

    BannerPagerAdapter(HomeFragment fragment) {
        host = fragment;
    }

    final HomeFragment host;

    @Override
    public int countPages() {
        return host.banners.size();
    }

    @Override
    public int getCount() {
        // Reports an effectively unbounded page count so swiping never reaches an end; countPages
        // gives the real number.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_item_poster, null);
        ImageView image = (ImageView) layout.findViewById(R.id.img);
        // Wraps the pager position onto the list: with 3 banners, position 7 maps to 7 % 3 = 1,
        // the second banner. The list needs at least one banner, because a size of zero makes the
        // modulo throw.
        MainIndexFreeInfo.MainIndexBanner data = (MainIndexFreeInfo.MainIndexBanner) host.banners.get(position % host.banners.size());
        ImageUtil.displayImage(host.imageLoader, image, data.image, R.drawable.white_draw, "700x700");
        TextView nameV = (TextView) layout.findViewById(R.id.name);

        container.addView(layout, 0);
        // onClick reads this tag back to find which banner the tapped page shows.
        layout.setTag(data);
        layout.setOnClickListener(this);

        return layout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void onClick(View v) {
        MainIndexFreeInfo.MainIndexBanner banner = (MainIndexFreeInfo.MainIndexBanner) v.getTag();
        Intent intent = new Intent(host.activity, WebViewCommonActivity.class);
        intent.putExtra("web_type", 4);
        intent.putExtra("title", banner.title);
        intent.putExtra("if_auth", true);
        intent.putExtra("url", banner.url);
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_banner", banner);
        intent.putExtras(bundle);
        // Opens without a login check, as the message box's links do; logged out, the page is
        // sent the auth header without a user token.
        host.startActivityIfLoggedIn(intent, false);
    }
}
