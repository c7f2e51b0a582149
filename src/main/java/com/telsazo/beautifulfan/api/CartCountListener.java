/*
 * Quantity picker listener for one cart item. On a selection it schedules a count update for the
 * item's id and stores the new count as text on the item (3 becomes "3"). It then refreshes the
 * page total, which by then sees the new count.
 */
package com.telsazo.beautifulfan.api;

import com.telsazo.beautifulfan.response.meir.CartBuyListInfo;
import com.telsazo.beautifulfan.widget.OnSelectListener;

class CartCountListener implements OnSelectListener {
    final CartAdapter owner;
    final CartBuyListInfo.CartBuyInfo cartItem;

    CartCountListener(CartAdapter outerClass, CartBuyListInfo.CartBuyInfo cartBuyInfo) {
        this.owner = outerClass;
        this.cartItem = cartBuyInfo;
    }

    @Override
    public void onSelected(int i) {
        this.owner.page.scheduleCountUpdate(this.cartItem.id, i);
        this.cartItem.count = String.valueOf(i);
        this.owner.page.refreshTotal();
    }
}
