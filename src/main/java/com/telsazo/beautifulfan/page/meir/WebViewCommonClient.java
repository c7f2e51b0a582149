package com.telsazo.beautifulfan.page.meir;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.bean.GoGoodsDetailInfo;
import com.telsazo.beautifulfan.bean.ShareInfo;
import com.telsazo.beautifulfan.response.user.UserInfo;
import com.telsazo.beautifulfan.util.LogUtils;
import com.telsazo.beautifulfan.util.StringUtils;
import com.telsazo.shiting.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WebViewCommonClient extends WebViewClient {

	final WebViewCommonActivity activity;
	WebViewCommonClient(WebViewCommonActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtils.logDebug("shouldOverrideUrlLoading--url=" + url);
		if (url.startsWith("backtoapp://")) {
			activity.onBackPressed();
			return true;
		} else if (url.startsWith("openrecommend://")) {
			if (activity.pageLoader.isLoggedIn()) {
				UserInfo user = activity.app.getUserInfo();
				// A logged-in user without a non-empty rec_url gets no page, though the link is
				// still consumed.
				if (user != null && StringUtils.isNotEmpty(user.rec_url)) {
					Intent intent = new Intent(activity.context, WebViewCommonActivity.class);
					intent.putExtra("web_type", 3);
					intent.putExtra("title", activity.getString(R.string.share_redPack_getmoney));
					intent.putExtra("if_auth", true);
					// The recommend page URL is ApiConfig.baseUrl followed by rec_url.
					intent.putExtra("url", ApiConfig.baseUrl + user.rec_url);
					activity.startActivityWithLogin(intent, true);
				}
			} else {
				activity.startLoginActivity();
			}
			return true;
		} else if (url.startsWith("share://")) {
			// If decoding fails _url stays empty, split gives one part, and the link is consumed
			// with no action.
			String _url = "";
			try {
				_url = URLDecoder.decode(url, "utf-8");
			} catch (UnsupportedEncodingException e) {
				// leave the url empty when it cannot be decoded
			} catch (IllegalArgumentException e) {
				// leave the url empty when it cannot be decoded
			}
			String[] text = _url.split("//");
			if (text.length > 1) {
				String json = _url.substring("share://".length());
				Gson gson = new Gson();
				ShareInfo shareInfo = null;
				try {
					shareInfo = gson.fromJson(json, ShareInfo.class);
				} catch (JsonParseException e) {
					// ignore a link whose payload is not valid JSON
				}
				if (shareInfo != null) {
					ShareInfoTask sInfoTask = new ShareInfoTask(this, shareInfo);
					new Thread(sInfoTask).start();
				}
			}
			return true;
		} else if (url.toLowerCase().startsWith("gogoodsdetail://")) {
			String _url = "";
			try {
				_url = URLDecoder.decode(url, "utf-8");
			} catch (UnsupportedEncodingException e) {
				// leave the url empty when it cannot be decoded
			} catch (IllegalArgumentException e) {
				// leave the url empty when it cannot be decoded
			}
			String[] text = _url.split("//");
			if (text.length > 1) {
				String json = _url.substring("goGoodsDetail://".length());
				Gson gson = new Gson();
				GoGoodsDetailInfo goGoodsInfo = null;
				try {
					goGoodsInfo = gson.fromJson(json, GoGoodsDetailInfo.class);
				} catch (JsonParseException e) {
					// ignore a link whose payload is not valid JSON
				}
				if (goGoodsInfo != null) {
					Intent intent = new Intent(activity.context, MeirProjDetailActivity.class);
					intent.putExtra("id", goGoodsInfo.id);
					intent.putExtra("title", goGoodsInfo.title);
					// type must be integer text, or the link is ignored.
					try {
						intent.putExtra("type", Integer.parseInt(goGoodsInfo.type));
					} catch (NumberFormatException e) {
						return true;
					}
					activity.context.startActivity(intent);
				}
			}
			return true;
		} else if (url.startsWith("login://")) {
			activity.startLoginActivity();
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	
}
