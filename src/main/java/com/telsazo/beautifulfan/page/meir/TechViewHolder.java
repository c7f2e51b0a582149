/*
 * Caches the child views of one goods row, so TechListAdapter can rebind a recycled row without
 * repeating findViewById. It is stored in the row's tag.
 */
package com.telsazo.beautifulfan.page.meir;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TechViewHolder
{
    final ShopDetailActivity activity;
    ImageView imageHead;
    TextView nameView;
    TextView priceView;
    TextView subtitleView;
    TextView oldPriceView;
    TextView scoreView;
    View shopCartView;

    TechViewHolder(ShopDetailActivity activity)
    {
        super();

        this.activity = activity;
    }
}
