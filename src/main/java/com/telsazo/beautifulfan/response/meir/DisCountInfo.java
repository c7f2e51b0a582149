package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.HashMap;

public class DisCountInfo implements Serializable {

    final GetDiscountInfoResp owner;

    public DisCountInfo(GetDiscountInfoResp owner) {
        this.owner = owner;
    }


    /**
     * A string-to-string map. Values must be parsed before arithmetic.
     */
    public HashMap<String,String> redpacket;

    public DisCountCoupon coupon;

    public HashMap<String,String> commission;//可以获得的佣金和积分

}
