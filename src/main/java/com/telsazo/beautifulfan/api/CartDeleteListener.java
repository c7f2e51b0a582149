/*
 * Delete-button listener for a cart item that only opens a confirmation dialog. The item is
 * removed later by CartDeleteConfirm.onConfirm, so a cancelled dialog leaves the cart unchanged.
 */
package com.telsazo.beautifulfan.api;

import android.view.View;

import com.telsazo.beautifulfan.response.meir.CartBuyListInfo;

class CartDeleteListener implements View.OnClickListener {
    final CartAdapter owner;
    final CartBuyListInfo.CartBuyInfo cartItem;

    CartDeleteListener(CartAdapter outerClass, CartBuyListInfo.CartBuyInfo cartBuyInfo) {
        owner = outerClass;
        this.cartItem = cartBuyInfo;
    }

    @Override
    public void onClick(View view) {
        this.owner.page.appHelper.showConfirmDialog(null, "确定删除该商品？", new CartDeleteConfirm(this));
    }
}
