/*
 * Caches the child views of one recommended goods tile, kept in the tile's tag for reuse.
 */
package com.telsazo.beautifulfan.api;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsItemHolder {
	final ShopCartPage page;

	GoodsItemHolder(ShopCartPage page) {
		this.page = page;
	}

	ImageView image;
	TextView titleView;
	TextView priceView;
	TextView subtitleView;
	TextView oldPriceView;
}
