package com.telsazo.beautifulfan.page.meir;

import android.view.View;

/**
 * 动画结束时隐藏视图
 */
class FadeOutListener implements com.b.a.b {
	final StoreSelectActivity activity;
	final View view;

	FadeOutListener(StoreSelectActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void a(com.b.a.a_2 animator) {
	}

	/**
	 * Only callback b acts. INVISIBLE hides the view but keeps its layout space.
	 */
	@Override
	public void b(com.b.a.a_2 animator) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void c(com.b.a.a_2 animator) {
	}
}
