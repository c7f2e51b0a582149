package com.telsazo.beautifulfan.util;

import android.view.View;

/**
 * a shows the view, b hides it with GONE, and c does nothing. The view stays in the overlay.
 */
class CartFlyEndListener implements com.b.a.b {
    final FlyAnimator owner;
    final View view;

    CartFlyEndListener(FlyAnimator flyAnimator, View view) {
        this.owner = flyAnimator;
        this.view = view;
    }

    @Override
    public void a(com.b.a.a_2 animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(com.b.a.a_2 animation) {

    }

    @Override
    public void b(com.b.a.a_2 animation) {
        view.setVisibility(View.GONE);
    }
}
