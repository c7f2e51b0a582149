package com.telsazo.beautifulfan.page.meir;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 动画结束时隐藏视图
 */
class FadeOutListener extends AnimatorListenerAdapter {
	final StoreSelectActivity activity;
	final View view;

	FadeOutListener(StoreSelectActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

	/**
	 * Only the end callback acts. INVISIBLE hides the view but keeps its layout space.
	 */
	@Override
	public void onAnimationEnd(Animator animator) {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}
}
