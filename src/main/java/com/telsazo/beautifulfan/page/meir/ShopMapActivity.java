/*
 * Shows a shop's location on a web map page in a WebView. onCreate builds the page URL from intent
 * extras and then loads it. loadMapPage relies on webView, which only refresh assigns.
 */
package com.telsazo.beautifulfan.page.meir;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.response.meir.ShopDetailItemInfo;
import com.telsazo.shiting.R;

import java.net.URLEncoder;

public class ShopMapActivity extends BaseActivity {

	String shopId;
	String mapUrl;
	WebView webView;
	ShopDetailItemInfo shopInfo;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void refresh() {
		setTitleText("地图");
		webView = (WebView) findViewById(R.id.view_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setGeolocationEnabled(true);// 启用地理定位
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
	}

	public void initComponents() {
		shopId = getIntent().getStringExtra("id");
		shopInfo = (ShopDetailItemInfo) getIntent().getSerializableExtra("detail");
		StringBuffer sb = new StringBuffer();
		sb.append(ApiConfig.baseUrl + "v1/main/map");
		// Prefers the id inside the "detail" extra and falls back to the "id" extra when no detail
		// was passed.
		sb.append("?sid=" + (shopInfo != null ? shopInfo.id : shopId));
		sb.append("&platform=mobile");
		if (shopInfo != null) {
			sb.append("&lng=" + shopInfo.coordinate_x);
			sb.append("&lat=" + shopInfo.coordinate_y);
			// Name and address are URL-encoded so spaces or "&" in them do not break the query,
			// while the coordinates are appended as they are.
			sb.append("&name=" + URLEncoder.encode(shopInfo.title));
			sb.append("&addr=" + URLEncoder.encode(shopInfo.addr));
		} 
		mapUrl = sb.toString();
	}

	@Override
	public int getLayoutId() {
		return R.layout.webview_common;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initComponents();
		loadMapPage();
	}

	public void loadMapPage() {
		webView.loadUrl(mapUrl);
	}

}
