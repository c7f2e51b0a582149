package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexService implements Serializable {

    final MainIndexFreeInfo owner;

    public MainIndexService(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String id;
    public String image;
    /**
     * Prices are strings. Parse them before comparing or summing.
     */
    public String price;
    public String price_market;
    public String title;
    public String type;

}
