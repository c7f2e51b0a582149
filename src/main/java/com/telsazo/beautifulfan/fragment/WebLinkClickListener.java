/*
 * Handles a tap on the body of the home page's message box: when the box has a link, it opens that
 * link in WebViewCommonActivity under the box's title and then dismisses the dialog.
 */
package com.telsazo.beautifulfan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telsazo.beautifulfan.page.meir.WebViewCommonActivity;

//消息盒子的点击外层
class WebLinkClickListener implements View.OnClickListener {
    WebLinkClickListener(HomeFragment fragment) {
        host = fragment;
    }

    final HomeFragment host;

    @Override
    public void onClick(View v) {
        // An empty or null link makes the tap do nothing, and the dialog stays open until its
        // close control is used.
        if (!TextUtils.isEmpty(host.msgBox.link)) {
            Intent intent = new Intent(host.activity, WebViewCommonActivity.class);
            intent.putExtra("web_type", 5);
            intent.putExtra("title", host.msgBox.title);
            intent.putExtra("if_auth", true);
            intent.putExtra("url", host.msgBox.link);
            host.startActivityIfLoggedIn(intent, false);
            host.msgBoxDialog.dismiss();
        }
    }

}
