/*
 * Click listener for a cart item's selection control. It shows a sold-out toast when the item has
 * sold_out == 1 and the holder's checkbox is unchecked. It then asks the cart page to toggle the
 * item in every case, so the toast does not stop the toggle.
 */
package com.telsazo.beautifulfan.api;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.CartBuyListInfo;

class CartAddListener implements View.OnClickListener {
    final CartAdapter owner;
    final CartBuyListInfo.CartBuyInfo cartItem;
    final CartItemHolder holder;

    CartAddListener(CartAdapter outerClass, CartBuyListInfo.CartBuyInfo cartBuyInfo, CartItemHolder cartItemHolder) {
        owner = outerClass;
        this.cartItem = cartBuyInfo;
        this.holder = cartItemHolder;
    }

    @Override
    public void onClick(View view) {
        if (cartItem.sold_out == 1 && !holder.checkBox.isChecked()) {
            owner.page.toaster.showToast("该商品已抢光");
        }
        this.owner.page.toggleItemChecked(this.cartItem);
    }
}
