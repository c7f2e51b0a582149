/*
 * Click handler for the empty-cart button; forwards the click to the page's buy-goods callback, or
 * does nothing when there is no callback.
 */
package com.telsazo.beautifulfan.api;

import android.view.View;
import android.view.View.OnClickListener;

class BuyGoodsClickListener implements OnClickListener {
	final ShopCartPage page;

	BuyGoodsClickListener(ShopCartPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (page.buyGoodsCallback != null)
			page.buyGoodsCallback.onAction();
	}
}
