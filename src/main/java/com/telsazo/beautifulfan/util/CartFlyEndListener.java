package com.telsazo.beautifulfan.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Start shows the view, end hides it with GONE, and cancel does nothing. The view stays in the overlay.
 */
class CartFlyEndListener extends AnimatorListenerAdapter {
    final FlyAnimator owner;
    final View view;

    CartFlyEndListener(FlyAnimator flyAnimator, View view) {
        this.owner = flyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
