/*
 * When a project image is tapped, opens WebViewCommonActivity on the activity's detailUrl, which
 * is read at click time.
 */
package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.view.View;

/**
 * 图片点击
 * 
 */
class ProjImageClickListener implements View.OnClickListener {
    final ProjImagePagerAdapter pagerAdapter;

    ProjImageClickListener(ProjImagePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pagerAdapter.activity, WebViewCommonActivity.class);
        intent.putExtra("web_type", 0);
        intent.putExtra("title", "图文详情");
        // With web_type 0 and if_auth true, WebViewCommonActivity loads the url with the OAuth
        // headers.
        intent.putExtra("if_auth", true);
        intent.putExtra("url", pagerAdapter.activity.detailUrl);
        pagerAdapter.activity.startActivity(intent);
    }
}
