/*
 * On click, passes the stored reply activity, bitmap and image view to ImageUtil.openBitmapViewer.
 * The listener keeps no other state and does no work of its own.
 */
package com.telsazo.beautifulfan.page.mq;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.util.ImageUtil;

class SaveImageClickListener implements View.OnClickListener {
    final ReplyActivity activity;
    final Bitmap bitmap;
    final ImageView imageView;

    SaveImageClickListener(ReplyActivity activity,
                                  Bitmap bitmap,
                                  ImageView imageView) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.openBitmapViewer(activity, bitmap, imageView);
    }
}
