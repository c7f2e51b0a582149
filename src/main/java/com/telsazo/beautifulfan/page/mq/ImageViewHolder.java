/*
 * Caches the image view of one grid cell, so a recycled cell can skip findViewById.
 */
package com.telsazo.beautifulfan.page.mq;

import android.widget.ImageView;

/**
 * 论坛图片列表显示辅助类
 */
class ImageViewHolder {
    final TopicsActivity activity;
    ImageView imageView;
    ImageViewHolder(TopicsActivity activity) {
        this.activity = activity;
    }
}
