/*
 * Caches the child views of one product row so that ProductListAdapter can rebind a recycled row
 * without looking them up again, and keeps the adapter that created it.
 */
package com.telsazo.beautifulfan.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.InviteRightFrientView;

/**
 * 我的产品列表项视图持有类
 */
class ProductViewHolder {
    final ProductListAdapter adapter;

    ProductViewHolder(ProductListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView shopName;
    TextView stateText;
    LinearLayout serviceContainer;
    InviteRightFrientView inviteButtons;
    View buttonBar;
}
