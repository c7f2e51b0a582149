/*
 * Removes one added picture from the theme screen: its view leaves picLayout, its key leaves
 * localImagePaths and its bitmap leaves bitmaps, and updateAddButton runs only after all three
 * removals.
 */
package com.telsazo.beautifulfan.page.meir;

import android.graphics.Bitmap;
import android.view.View;

class RemoveThemeListener implements View.OnClickListener {

	final AddThemeActivity activity;
	final View v;
	final String key;
	final Bitmap bitmap;
	RemoveThemeListener(AddThemeActivity activity, View v, String key, Bitmap bmp){
		this.activity = activity;
		this.v = v;
		this.key = key;
		this.bitmap = bmp;
	}

	@Override
	public void onClick(View paramView) {
		activity.picLayout.removeView(v);
		activity.localImagePaths.remove(key);
		activity.bitmaps.remove(bitmap);
		activity.updateAddButton();
	}

}
