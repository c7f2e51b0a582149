package com.telsazo.beautifulfan.widget;

/**
 * Pairs a fixed view with four edge coordinates that can be changed.
 */
class InviteViewHolder {
    final InviteRightFrientView view;
    int left;
    int top;
    int right;
    int bottom;

    InviteViewHolder(InviteRightFrientView view) {
        this.view = view;
    }
}
