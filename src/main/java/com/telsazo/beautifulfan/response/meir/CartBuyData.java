package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class CartBuyData implements Serializable {

    final CartBuyListInfo owner;

    public CartBuyData(CartBuyListInfo owner) {
        this.owner = owner;
    }
    /**
     * Each group points back to the response root, not to CartBuyData.
     */
    public List<CartBuyGroup> list;

}
