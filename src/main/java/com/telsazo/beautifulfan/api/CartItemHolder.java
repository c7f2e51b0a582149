/*
 * Caches the child views of one cart item row, found once when the row is inflated and reused
 * through the row's tag when it is recycled.
 */
package com.telsazo.beautifulfan.api;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsazo.beautifulfan.widget.NumEditView;

class CartItemHolder {
	final ShopCartPage page;

	CartItemHolder(ShopCartPage page) {
		this.page = page;
	}

	View checkContainer;
	CheckBox checkBox;
	ImageView image;
	TextView nameView;
	TextView subtitleView;
	NumEditView numEdit;
	TextView priceView;
	TextView oldPriceView;
	ImageView deleteButton;
	TextView soldOutLabel;
	/** 间隔view */
	View spaceView;
}
