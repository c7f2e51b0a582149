/*
 * Finishes the WeChat login once app state has loaded. On success it calls initComponents, which
 * opens the main screen if needed and closes the login screens; otherwise it toasts the result
 * message.
 */
package com.telsazo.shiting.wxapi;

import com.telsazo.beautifulfan.response.user.UserInfoResult;
import com.telsazo.beautifulfan.util.UserInfoCallback;

class WxLoginCallback implements UserInfoCallback {
    final WXEntryActivity activity;

    WxLoginCallback(WXEntryActivity a) {
        activity = a;
    }

    @Override
    public void onResult(UserInfoResult result) {
        if (result.isSuccess()) {
        	activity.initComponents();
        } else {
        	activity.showToast(result.getMsg());
        }
    }
}
