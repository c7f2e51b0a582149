/*
 * Caches the child views of one order row so a recycled row can be rebound without looking up its
 * views again, and keeps the adapter that created it.
 */
package com.telsazo.beautifulfan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.InviteRightFrientView;

class OrderViewHolder {
    final OrderListAdapter adapter;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView shopName;
    TextView stateText;
    LinearLayout serviceContainer;
    TextView onsaleLabel;
    TextView onsaleText;
    TextView totalPriceText;
    InviteRightFrientView buttons;
    public View buttonLine;
    TextView payStateLabel;
}
