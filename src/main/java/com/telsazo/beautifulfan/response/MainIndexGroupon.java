package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexGroupon implements Serializable {
    final MainIndexFreeInfo owner;


    public MainIndexGroupon(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    /**
     * The count is a string. Parse it before any arithmetic.
     */
    public String count;//订单数量
}
