/*
 * WebView client whose URL-loading hook returns WebViewClient's default answer, leaving navigation
 * to the WebView; it keeps the HomeFragment it was made for.
 */
package com.telsazo.beautifulfan.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LinkWebViewClient extends WebViewClient {

    LinkWebViewClient(HomeFragment fragment) {
        host = fragment;
    }

    final HomeFragment host;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
