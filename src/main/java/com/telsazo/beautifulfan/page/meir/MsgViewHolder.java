/*
 * Caches the child views of one message row, so MsgAdapter can rebind a recycled row without
 * repeating the findViewById lookups.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MsgViewHolder {
    final MsgActivity activity;

    public View unreadDot;
    ImageView icon;
    TextView nameView;
    TextView contentView;
    TextView timeView;

    MsgViewHolder(MsgActivity activity) {
        this.activity = activity;
    }
}
