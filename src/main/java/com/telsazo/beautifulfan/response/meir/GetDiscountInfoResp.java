/*
 * Discount response whose DisCountInfo carries one DisCountCoupon plus two HashMap<String,String>
 * fields, redpacket and commission, whose keys are open-ended and whose values are strings.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.HashMap;

public class GetDiscountInfoResp extends BaseResponse2 {

    public DisCountInfo data;

    public class DisCountCoupon implements Serializable {
        public String price;
        public String coupon_type;
        public String title;
        public String id;
    }

    public class DisCountInfo implements Serializable {
        public HashMap<String,String> redpacket;

        public DisCountCoupon coupon;

        public HashMap<String,String> commission;//可以获得的佣金和积分
    }
}
