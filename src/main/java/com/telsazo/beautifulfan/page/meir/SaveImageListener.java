/*
 * Opens the bitmap viewer through ImageUtil.openBitmapViewer when clicked, with the activity,
 * bitmap and image view fixed when the listener was created.
 */
package com.telsazo.beautifulfan.page.meir;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.telsazo.beautifulfan.util.ImageUtil;

class SaveImageListener implements View.OnClickListener {

	final AddThemeActivity activity;
	final Bitmap bitmap;
	final ImageView imageView;
	SaveImageListener(AddThemeActivity activity, Bitmap bmp, ImageView imageview){
		this.activity = activity;
		this.bitmap = bmp;
		this.imageView = imageview;
	}

	@Override
	public void onClick(View v) {
		ImageUtil.openBitmapViewer(activity, bitmap, imageView);
	}

}
