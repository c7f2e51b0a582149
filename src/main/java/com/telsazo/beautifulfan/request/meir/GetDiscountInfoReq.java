/*
 * Request parameters naming sid, goodsId_count and couponId, plus three int use_ fields for
 * coupon, commission and redpacket, each 0 unless set.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetDiscountInfoReq extends RequestParams {
    public String sid;
    public String goodsId_count;
    public String couponId;
    public int use_coupon;
    public int use_commission;
    public int use_redpacket;
}
