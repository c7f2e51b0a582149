/*
 * Wraps the details of a single coupon in data. The price, minimum order, validity window and
 * flags are all kept as strings. CouponListInfo.CouponListItemInfo has the same fields apart from
 * limit.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class CouponItemRes extends BaseResponse2 {

    public CouponItemData data;

    public class CouponItemData implements Serializable {

        /**
         * Flags such as available and permanent are strings rather than booleans, so callers must
         * compare them as text.
         */
        public String available;
        public String coupon_title;
        public String id;
        public String label;
        public String permanent;
        public String price;
        public String range_type;
        public String remark;
        public String sid;
        public String store_title;
        public String type;
        public String use_order_min;
        public String valid_end_time;
        public String valid_start_time;
        public List<String> limit;

        /**
         * The label reads CouponListItemInfo rather than this class name. Every string field is
         * quoted except label, which is left out, and limit prints through the List's toString.
         */
        @Override
        public String toString() {
            return "CouponListItemInfo{" +
                    "available='" + available + '\'' +
                    ", id='" + id + '\'' +
                    ", sid='" + sid + '\'' +
                    ", price='" + price + '\'' +
                    ", valid_start_time='" + valid_start_time + '\'' +
                    ", valid_end_time='" + valid_end_time + '\'' +
                    ", store_title='" + store_title + '\'' +
                    ", coupon_title='" + coupon_title + '\'' +
                    ", type='" + type + '\'' +
                    ", range_type='" + range_type + '\'' +
                    ", use_order_min='" + use_order_min + '\'' +
                    ", remark='" + remark + '\'' +
                    ", permanent='" + permanent + '\'' +
                    ", limit=" + limit +
                    '}';
        }
    }
}
