package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class DisCountCoupon implements Serializable {

    final GetDiscountInfoResp owner;

    public DisCountCoupon(GetDiscountInfoResp owner) {
        this.owner = owner;
    }

    /**
     * The price is a string. Parse it before any arithmetic.
     */
    public String price;
    public String coupon_type;
    public String title;
    public String id;
}
