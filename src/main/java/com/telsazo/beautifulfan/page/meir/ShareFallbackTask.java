/*
 * Fills the share dialog from the activity's shareBanner: the bitmap at logoUrl is downloaded, and
 * an empty title or description falls back to the page title or the default share text.
 */
package com.telsazo.beautifulfan.page.meir;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

class ShareFallbackTask implements Runnable {

	final WebViewCommonActivity activity;
	ShareFallbackTask(WebViewCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// logoUrl is replaced before the download so the bitmap and the URL given to the dialog
		// match.
		if (!TextUtils.isEmpty(activity.shareBanner.share_image)) {
			activity.logoUrl = activity.shareBanner.share_image;
		}
		Bitmap bitmap = ImageUtil.downloadBitmap(activity, activity.logoUrl, activity.imageLoader);
		String shareTitle = activity.shareBanner.share_title;
		String shareDesc = activity.shareBanner.share_desc;
		if(TextUtils.isEmpty(shareTitle)){
			shareTitle = activity.pageTitle;
		}
		if(TextUtils.isEmpty(shareDesc)){
			shareDesc = activity.getStringById(R.string.share_default_text);
		}
		activity.shareDialog.setShareContent(shareTitle, shareDesc, activity.pageUrl,
				bitmap, activity.logoUrl);
	}

}
