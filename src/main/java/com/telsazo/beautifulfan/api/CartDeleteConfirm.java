/*
 * Confirmation callback for deleting a cart item: cancel does nothing, and confirm asks the cart
 * page to delete the item whose id the parent listener holds.
 */
package com.telsazo.beautifulfan.api;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class CartDeleteConfirm implements ConfirmCallback {
    final CartDeleteListener parent;

    CartDeleteConfirm(CartDeleteListener cartDeleteListener) {
        parent = cartDeleteListener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        parent.owner.page.deleteItem(parent.cartItem.id);
    }
}
