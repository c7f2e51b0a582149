package com.telsazo.beautifulfan.page;

import android.graphics.Bitmap;

import com.telsazo.beautifulfan.MyApplication;

/**
 * 大图预览 of a bitmap the caller hands over through MyApplication.setViewerBitmap.
 */
public class CommonBitmapView extends CommonImageView {

	@Override
	void showImage() {
		Bitmap bitmap = MyApplication.getInstance().getViewerBitmap();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	protected void onDestroy() {
		MyApplication.getInstance().setViewerBitmap(null);
		super.onDestroy();
	}
}
