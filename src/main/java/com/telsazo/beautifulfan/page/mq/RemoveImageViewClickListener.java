/*
 * Removes one chosen image from the reply screen. It takes the image's view out of picLayout and
 * drops its path from imagePaths and its bitmap from bitmaps. It then has the activity update its
 * add button.
 */
package com.telsazo.beautifulfan.page.mq;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 移除选择图片事件监听器
 */
class RemoveImageViewClickListener implements View.OnClickListener {
    final ReplyActivity activity;
    final View imageView;
    final String imagePath;
    final Bitmap bitmap;

    RemoveImageViewClickListener(ReplyActivity activity,
                                        View imageView,
                                        String imagePath,
                                        Bitmap bitmap) {
        this.activity = activity;
        this.imageView = imageView;
        this.imagePath = imagePath;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // 从图片容器中移除图片view
        activity.picLayout.removeView(imageView);
        activity.imagePaths.remove(imagePath);
        activity.bitmaps.remove(bitmap);
        activity.updateAddButton();
    }
}
