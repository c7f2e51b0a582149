/*
 * Fills the share dialog from the activity's shareData, downloading the bitmap at logoUrl and
 * using the page title or default share text when the share title or description is empty.
 */
package com.telsazo.beautifulfan.page.meir;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

class ShareTask implements Runnable {

	final WebViewCommonActivity activity;
	ShareTask(WebViewCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// A non-empty share_image replaces logoUrl first, so the downloaded bitmap and the URL
		// passed to the dialog agree.
		if (!TextUtils.isEmpty(activity.shareData.share_image)) {
			activity.logoUrl = activity.shareData.share_image;
		}
		Bitmap bitmap = ImageUtil.downloadBitmap(activity, activity.logoUrl, activity.imageLoader);
		String shareTitle = activity.shareData.share_title;
		String shareDesc = activity.shareData.share_desc;
		if(TextUtils.isEmpty(shareTitle)){
			shareTitle = activity.pageTitle;
		}
		if(TextUtils.isEmpty(shareDesc)){
			shareDesc = activity.getStringById(R.string.share_default_text);
		}
		activity.shareDialog.setShareContent(shareTitle, shareDesc, activity.pageUrl, bitmap,
				activity.logoUrl);
	}

}
