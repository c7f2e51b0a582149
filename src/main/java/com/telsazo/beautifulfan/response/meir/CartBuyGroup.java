package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class CartBuyGroup implements Serializable {

    public CartBuyGroup(CartBuyListInfo owner) {
        this.owner = owner;
        // Groups always start at 1 and items at 0, which marks parent versus child rows.
        isRoot = 1;
    }

    final CartBuyListInfo owner;


    public String name;
    /**
     * An int, so it reads 0 when never set.
     */
    public int ecp_type;

    public String memo;
    public List<CartBuyInfo> list;
    public int isRoot;// 是父节点，还是子节点

}
