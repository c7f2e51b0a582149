/*
 * Share popup that sends one stored piece of content to several share channels. The activity first
 * calls setShareContent and then shows the popup from getPopupWindow. A tap on any share button
 * passes the stored title, desc, url and either thumb or imgUrl to that channel's helper, then the
 * popup closes. WeChat and Weibo get the thumb bitmap, QQ and Qzone get imgUrl, and SMS gets text
 * only.
 */
package com.telsazo.beautifulfan.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.telsazo.beautifulfan.util.ShareHelper;
import com.telsazo.beautifulfan.util.SmsSender;
import com.telsazo.beautifulfan.util.WeChatShare;
import com.telsazo.beautifulfan.util.WeiboShareHelper;
import com.telsazo.shiting.R;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Share popup: WeChat friend, WeChat moments, QQ, Qzone, Weibo and SMS share the content last set by
 * setShareContent. Every button closes the popup.
 */
public class CartPopupHelper implements View.OnClickListener {
	Activity activity;
	WeChatShare weChatShare;
	ShareHelper shareHelper;
	WeiboShareHelper weiboShareHelper;
	SmsSender smsSender;
	PopupWindow popupWindow;

	String title;
	String desc;
	String url;
	Bitmap thumb;
	String imgUrl;

	/**
	 * Builds one share helper per channel up front, so a tap only uses objects that already exist.
	 */
	public CartPopupHelper(Activity activity, IWXAPI wxApi, com.tencent.tauth.Tencent qqAuth, IWeiboShareAPI weiboApi) {
		this.activity = activity;
		weChatShare = new WeChatShare(activity, wxApi);
		shareHelper = new ShareHelper(activity, qqAuth);
		weiboShareHelper = new WeiboShareHelper(activity, weiboApi);
		smsSender = new SmsSender(activity);
	}

	/**
	 * Builds the view and window on the first call only and hands back the same window after that.
	 * The click handler relies on this, because a tap can only come from a view inflated here.
	 */
	public PopupWindow getPopupWindow() {
		if (popupWindow == null) {
			View view = LayoutInflater.from(activity).inflate(R.layout.share_popup_layout, null);
			view.findViewById(R.id.share_wx_session).setOnClickListener(this);
			view.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
			view.findViewById(R.id.share_qq).setOnClickListener(this);
			view.findViewById(R.id.share_qzone).setOnClickListener(this);
			view.findViewById(R.id.share_weibo).setOnClickListener(this);
			view.findViewById(R.id.share_sms).setOnClickListener(this);
			view.findViewById(R.id.share_cancel).setOnClickListener(this);
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			// Gives the window its default_gray background. It is focusable, so it takes key input
			// while it shows.
			popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.color.default_gray));
			popupWindow.setAnimationStyle(R.style.recommondPopupAnimation);
		}
		return popupWindow;
	}

	/**
	 * Stores the content as given; each tap reads these fields, so the last call wins.
	 */
	public void setShareContent(String title, String desc, String url, Bitmap thumb, String imgUrl) {
		this.title = title;
		this.desc = desc;
		this.url = url;
		this.thumb = thumb;
		this.imgUrl = imgUrl;
	}

	/**
	 * The drawable is the thumbnail; QQ, which needs an image url, gets the red-pack icon url.
	 */
	public void setShareContent(String title, String desc, String url, int drawableRes) {
		// Decodes the resource into a new bitmap on every call.
		setShareContent(title, desc, url, BitmapFactory.decodeResource(activity.getResources(), drawableRes),
				activity.getString(R.string.redpack_ic_url));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_wx_session:
			// The friend button passes scene 0, the moments button scene 1, with the same content.
			weChatShare.shareWebpage(0, title, desc, url, thumb);
			break;
		case R.id.share_wx_timeline:
			weChatShare.shareWebpage(1, title, desc, url, thumb);
			break;
		case R.id.share_qq:
			shareHelper.shareToQQ(title, desc, url, imgUrl);
			break;
		case R.id.share_qzone:
			shareHelper.shareToQzone(title, desc, url, imgUrl);
			break;
		case R.id.share_weibo:
			weiboShareHelper.share(title, desc, url, thumb);
			break;
		case R.id.share_sms:
			// Leaves the recipient empty and puts the title and link, joined by a space, in the
			// message body.
			smsSender.sendSms("", title + " " + url);
			break;
		}
		// Runs for every button, cancel included; cancel matches no case and only closes the
		// popup.
		popupWindow.dismiss();
	}
}
