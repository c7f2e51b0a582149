package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class CartBuyInfo implements Serializable{


    public CartBuyInfo(CartBuyListInfo owner) {
        this.owner = owner;
        // Items start at 0 so they read as children. Groups start at 1.
        isRoot = 0;
    }
    final CartBuyListInfo owner;

    public String count;
    public String id;
    public String goods_id;
    public String type;
    public String product_type;
    public String image;
    public String price;
    public String price_market;
    public String title;
    /**
     * An int flag that defaults to 0 when not set.
     */
    public int sold_out;
    public String sub_title;
    public int belong_ecp_type;
    public String title_operate;
    public int isRoot;

    @Override
    public String toString() {
        // Leaves out owner, sold_out and belong_ecp_type. New fields must be added here by hand to
        // appear in the output.
        return "CartBuyInfo{" +
                "count='" + count + '\'' +
                ", id='" + id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", type='" + type + '\'' +
                ", product_type='" + product_type + '\'' +
                ", image='" + image + '\'' +
                ", price='" + price + '\'' +
                ", price_market='" + price_market + '\'' +
                ", title='" + title + '\'' +
                ", sub_title='" + sub_title + '\'' +
                ", title_operate='" + title_operate + '\'' +
                ", isRoot=" + isRoot +
                '}';
    }
}
