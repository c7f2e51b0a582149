/*
 * Background work for the order success share. It reads the share title, description and image
 * from the activity's couponPriceInfo, fills empty fields with defaults, downloads the thumbnail,
 * hands everything to sendCouponPopupBuilder, and then signals the activity's handler4 with
 * message 1.
 */
package com.telsazo.beautifulfan.page.meir;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telsazo.beautifulfan.api.ShareConfig;
import com.telsazo.beautifulfan.response.meir.RecCouponPriceInfo;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

class ShareRunnable implements Runnable {
    final OrderSuccessShareListener owner;

    ShareRunnable(OrderSuccessShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // When data is null nothing is prepared and handler4 receives no message.
        if (owner.activity.couponPriceInfo.data != null) {

            RecCouponPriceInfo.RecCouponShareData share_info = owner.activity.couponPriceInfo.data.share_info;
            String shareTitle = share_info.share_title;
            String shareDesc = share_info.share_desc;
            String thumbUrl = share_info.share_image;
            // A null or empty image url falls back to ShareConfig.defaultShareImage before the
            // download.
            if (TextUtils.isEmpty(thumbUrl)) {
                thumbUrl = ShareConfig.defaultShareImage;
            }
            // The bitmap download runs on this worker thread, not on the UI thread.
            Bitmap thumb = ImageUtil.downloadBitmap(owner.activity.context, thumbUrl, owner.activity.imageLoader);
            if (TextUtils.isEmpty(shareTitle)) {
                // The title and the description fall back to the same default string resource.
                shareTitle = owner.activity.getStringById(R.string.share_default_text);
            }
            if (TextUtils.isEmpty(shareDesc)) {
                shareDesc = owner.activity.getStringById(R.string.share_default_text);
            }
            owner.activity.sendCouponPopupBuilder.setShareContent(shareTitle, shareDesc, owner.activity.shareUrl, thumb, thumbUrl);
            // The signal is sent only after setShareContent, so the handler runs after the content
            // has been set.
            owner.activity.handler4.sendEmptyMessage(1);

        }
    }
}
