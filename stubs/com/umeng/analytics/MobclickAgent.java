// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). Nothing is sent anywhere: each call only
// keeps the page or screen that was last reported, for a reader of this process.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private static volatile String currentPage;
    private static volatile String resumedScreen;

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        resumedScreen = context.getClass().getName();
    }

    public static void onPause(Context context) {
        resumedScreen = null;
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        currentPage = null;
    }
}
