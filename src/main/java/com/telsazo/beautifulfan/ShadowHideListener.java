/*
 * Animation listener set by disShadow; when the fade-out finishes it sets the view GONE, so the
 * view keeps its space and stays visible for the animation's length.
 */
package com.telsazo.beautifulfan;

import android.view.View;
import android.view.animation.Animation;

    class ShadowHideListener implements Animation.AnimationListener {
	
	final BaseActivity activity;
	final View view;
	ShadowHideListener(BaseActivity baseActivity,View view) {
		this.activity=baseActivity;
		this.view=view;
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		view.setVisibility(View.GONE);

	}
}
