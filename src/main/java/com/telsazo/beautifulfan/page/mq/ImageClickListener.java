/*
 * Opens PictrueViewpagerActivity for a tapped topic image. It passes the cell's position under
 * "position" and the image URL under "imgs" as intent extras.
 */
package com.telsazo.beautifulfan.page.mq;

import android.content.Intent;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.PictrueViewpagerActivity;

import java.io.Serializable;

/**
 * 话题图片点击事件监听器
 */
class ImageClickListener implements View.OnClickListener {
    final TopicImagesAdapter adapter;
    final int position;
    final String imageUrl;

    ImageClickListener(TopicImagesAdapter adapter, int position, String imageUrl) {
        this.adapter = adapter;
        this.position = position;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PictrueViewpagerActivity.class);
        intent.putExtra("position", position);
        // String is Serializable, so this cast picks the Serializable overload of putExtra instead
        // of the String one.
        intent.putExtra("imgs", (Serializable) imageUrl);
        adapter.activity.startActivity(intent);
    }
}
