/*
 * Request parameters made of string identifiers, goodsId_count and memo, plus commission and
 * redpacket as doubles defaulting to 0.0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class AddOrderReq extends RequestParams {
    public int delivery_type;
    public String address_id;
    public String sid;
    public String coupon_id;
    public String goodsId_count;
    public String memo;
    public double commission;
    public double redpacket;
}
