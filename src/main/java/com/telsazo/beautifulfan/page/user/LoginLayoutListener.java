/*
 * Hides the login top layout while the keyboard looks open and shows it again when it closes.
 * initialized records whether the top is shown, so visibility changes only on transitions.
 */
package com.telsazo.beautifulfan.page.user;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 整体布局变化时调用，改变top隐藏状态
 */
class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final LoginActivity activity;
	
	LoginLayoutListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		// Example: a 1920 px root and a 1100 px layout differ by 820, which is over 100, so the
		// keyboard counts as shown.
		if (activity.loginAllLayout.getRootView().getHeight() - activity.loginAllLayout.getHeight() > 100) {
			// 如果两者相差超过100，我们就认为键盘弹出了
			if (activity.initialized) {
				activity.loginTopLayout.setVisibility(View.GONE);
				activity.initialized = false;
			}
		} else {
			if (!activity.initialized) {
				activity.loginTopLayout.setVisibility(View.VISIBLE);
				activity.initialized = true;
			}
		}
	}
}
