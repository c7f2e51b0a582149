/*
 * Shows a server document in a WebView with JavaScript enabled. The "type" intent extra picks the
 * document and the title, and the page URL carries the app's gid and that type, loaded with OAuth
 * headers from activityHelper.
 */
package com.telsazo.beautifulfan.page.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.api.ApiConfig;
import com.telsazo.beautifulfan.util.LogUtils;
import com.telsazo.shiting.R;

import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class CommonDocActivity extends BaseActivity {

    int docType;
    String docUrl;

    private void initComponents() {
        docType = getIntent().getIntExtra("type", 0);
        StringBuffer docUrlBuffer = new StringBuffer();
        // Example: ApiConfig.baseUrl + "v1/main/getDoc?gid=<gid>&type=2". A missing "type" extra gives
        // type=0.
        docUrlBuffer.append(ApiConfig.baseUrl + "v1/main/getDoc").append("?");
        docUrlBuffer = docUrlBuffer.append("gid=" + app.getGid());
        docUrlBuffer = docUrlBuffer.append("&type=" + docType);
        // Only types 1 and 2 set a title here; for any other type no title is set.
        switch (docType) {
            case 1:
                setTitleText("美丽币规则");
                break;
            case 2:
                setTitleText("美丽范用户协议");
                break;
        }
        docUrl = docUrlBuffer.toString();
        LogUtils.logDebug("NewsDetail--url=" + docUrl);
        Map<String, String> header = activityHelper.buildOAuthParams();
        // webView must already be assigned by initViews, since onCreate calls this only after
        // super.onCreate.
        webView.loadUrl(docUrl, header);
    }

    WebView webView;

    @Override
    public void initViews() {
        docType = getIntent().getIntExtra("type", 0);
        webView = (WebView) findViewById(R.id.view_webview);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
    }
}
