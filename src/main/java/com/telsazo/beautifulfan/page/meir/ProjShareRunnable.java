/*
 * Builds the share content for the current project and hands it to
 * cartPopupHelper.setShareContent. The title is the share-title format filled with title_operate.
 * The link is a server URL whose anchor encodes the project id and type. When the project has an
 * image, logoUrl is rewritten to a thumbnail variant of it. That URL's bitmap is then downloaded,
 * and an empty title or text falls back to projectTitle or the default share text.
 */
package com.telsazo.beautifulfan.page.meir;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.util.ImageUtil;
import com.telsazo.shiting.R;

import java.net.URLEncoder;

class ProjShareRunnable implements Runnable {
    final MeirProjDetailActivity activity;
    ProjShareRunnable(MeirProjDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void run() {
        String logo = activity.projectData.image;
        String title = String.format(activity.getStringById(R.string.product_share_title), activity.projectData.title_operate);
        String text = activity.getStringById(R.string.product_share_desc);
        // Example: id 12 and type 3 give the anchor products/detail/{"id":12,"type":3}. The
        // braces, quotes, colons and slashes in it are then URL-encoded.
        String oriUrl = ApiConfig.baseUrl + "v1/wx/index?anchor=" + URLEncoder.encode("products/detail/"+"{\"id\":"
                +activity.projectData.id + ",\"type\":"+activity.projectData.type+"}");
        if (!TextUtils.isEmpty(logo)) {
            // Use the small thumbnail variant of the image for the share card
            String suffix = logo.substring(logo.lastIndexOf("."));
            String prefix = logo.substring(0, logo.lastIndexOf("."));
            activity.logoUrl = prefix + ".100x80x90" + suffix;
        }
        // When the image is empty, logoUrl keeps whatever value the activity already held, and
        // that value is what gets downloaded.
        Bitmap bitmap = ImageUtil.downloadBitmap(activity, activity.logoUrl, activity.imageLoader);
        String shareTitle = TextUtils.isEmpty(title) ? activity.projectTitle : title;
        String shareText = TextUtils.isEmpty(text) ? activity.getStringById(R.string.share_default_text) : text;
        activity.cartPopupHelper.setShareContent(shareTitle, shareText, oriUrl, bitmap, activity.logoUrl);
    }
}
