/*
 * Holds a coupon list under data. CouponListData pairs a count with the items, and each
 * CouponListItemInfo carries one coupon's price, validity window, store and rules as strings.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表
 */

public class CouponListInfo extends BaseResponse2 {
    public CouponListData data;

    public class CouponListData implements Serializable {
        /**
         * The count is a string, and no code here ties it to the size of list.
         */
        public String count;
        public List<CouponListItemInfo> list;
    }
    public class CouponListItemInfo extends BaseResponse2 implements Serializable {
        public String available;
        public String id;
        public String sid;
        public String price;
        public String valid_start_time;
        public String valid_end_time;
        public String store_title;
        public String coupon_title;
        public String type;
        public String range_type;
        public String use_order_min;
        public String remark;
        public String permanent;
        public String label;



    }
}
