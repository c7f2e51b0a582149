/*
 * Sends text, image and webpage shares through the WeChat SDK's IWXAPI. Each method wraps its
 * content in a WXMediaMessage, stamps a transaction id from the current time, picks the target
 * scene and sends the request. The constructor also fills a default share title and description
 * from the app name string, and takes the app url from ShareConfig.
 */
package com.telsazo.beautifulfan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.telsazo.beautifulfan.api.ShareConfig;
import com.telsazo.shiting.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeChatShare {
	Context context;
	
	IWXAPI api;

	public WeChatShare(Context context, IWXAPI api) {
		this.api = api;
		this.context = context;
		this.shareTitle = "推荐使用"+context.getString(R.string.app_name)+"APP";
		this.shareDescription = context.getString(R.string.app_name)+"APP，快来使用吧！";
		this.appUrl = ShareConfig.APP_URL;
	}

	String shareTitle;
	String shareDescription;
	String appUrl;

	private final int thumbSize = 150;

	private final String cacheDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath();

	/**
	 * A transaction id is the prefix plus the current millis; a null prefix gives just the millis.
	 */
	private String appendTimestamp(String src) {
		if (src == null) {
			return String.valueOf(System.currentTimeMillis());
		}

		return src + System.currentTimeMillis();
	}

	public void shareImage(int scene, Bitmap imageBitmap) {
		WXImageObject imgObj = new WXImageObject(imageBitmap);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("img");
		req.message = msg;
		// Scene 0 sends to a chat session; any other value posts to the timeline.
		req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;

		api.sendReq(req);


	}

	public void shareText(int scene, String text) {
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Plain millis here, unlike the prefixed id in shareImage.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	public void shareWebpage(int scene, String title, String webpageBriefContent,
			String webpageUrl, Bitmap thumbBitmap) {
		// With no thumbnail given, the launcher icon decoded from resources is used, so the
		// message always has one.
		if (thumbBitmap == null) {
			thumbBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.ic_launcher);
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = webpageBriefContent;

		msg.setThumbImage(thumbBitmap);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;

		api.sendReq(req);
	}

}
