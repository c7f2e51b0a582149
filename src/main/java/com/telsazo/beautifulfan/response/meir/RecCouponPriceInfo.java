/*
 * Models the coupon top-up response: a single data record holding separate face values for new and
 * existing members, a memo, a cash gift offer and share text.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response:优惠券充值面额
 */
public class RecCouponPriceInfo extends BaseResponse2{
    public RecCouponPriceData data;

    /**
     * A single record rather than a list, so the new-user price and the member price are separate
     * strings in the same object.
     */
    public class RecCouponPriceData implements Serializable{
        public String id;               //序号
        public String price_newbee;     //新人面值
        public String price_member;     //老人面值

        public String memo;             //说明
        public RecCouponCasegift cash_gift;
        public RecCouponShareData share_info;
    }

    /**
     * gift and limit are lists of strings, while cash is a single String value.
     */
    public class RecCouponCasegift implements Serializable{
        public List<String> gift;
        public List<String> limit;
        public String cash;
    }

    public class RecCouponShareData implements Serializable{
        public String share_desc;
        public String share_image;
        public String share_title;
    }
}
