/*
 * Pairs a fixed view with mutable left, top, right and bottom ints.
 */
package com.telsazo.beautifulfan.widget;

import android.view.View;

class InviteViewHolder {
    final View view;
    int left;
    int top;
    int right;
    int bottom;

    InviteViewHolder(View view) {
        this.view = view;
    }
}
