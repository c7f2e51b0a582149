/*
 * Shares to Weibo by building a WeiboMultiMessage with text, an image and a webpage card, then
 * sending it through the given IWeiboShareAPI. A missing image falls back to the launcher icon,
 * and the context also serves as the Activity the request is sent from.
 */
package com.telsazo.beautifulfan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telsazo.beautifulfan.api.ShareConfig;
import com.telsazo.shiting.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;

public class WeiboShareHelper {

    Context context;
    IWeiboShareAPI shareApi = null;
    String shareContent;
    String recommendText;
    String shareUrl;

    public WeiboShareHelper(Context context, IWeiboShareAPI shareApi) {
        this.context = context;
        this.shareApi = shareApi;
        // These strings are built once from the app_name resource; share takes its text and url
        // from its own arguments.
        recommendText = "推荐使用" + context.getString(R.string.app_name) + "APP";
        shareContent = context.getString(R.string.app_name) + "APP，快来使用吧！";
        shareUrl = ShareConfig.SHARE_URL + "?name=" + context.getString(R.string.app_name);
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject createImageObjectFromResource(int resId) {
        ImageObject imageObject = new ImageObject();

        // 0 is not a valid resource id, so here it means the launcher icon.
        if (resId == 0) {
            resId = R.drawable.ic_launcher;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject createImageObject(Bitmap bitmap) {
        // A null bitmap is passed on as resource id 0, which gives the launcher icon.
        if (bitmap == null) {
            return createImageObjectFromResource(0);
        }

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject createTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject createWebpageObject(String url) {
        WebpageObject mediaObject = new WebpageObject();
        // A new GUID on each call gives every shared webpage its own identify; title and
        // description stay empty, and the thumbnail is the launcher icon.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "";
        mediaObject.description = "";

        // 设置 Bitmap 类型的缩略图到网页对象里
        mediaObject.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        mediaObject.actionUrl = url;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    public void share(String title, String distributorName, String shareContentUrl, Bitmap sharedImage) {
        //share
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The text is the title and the distributor name joined by one space; a null argument
        // appears as "null".
        weiboMessage.textObject = this.createTextObject(title + " " + distributorName);
        weiboMessage.imageObject = createImageObject(sharedImage);
        weiboMessage.mediaObject = this.createWebpageObject(shareContentUrl);
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction string.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.shareApi.sendRequest((Activity) this.context, request);
    }
}
