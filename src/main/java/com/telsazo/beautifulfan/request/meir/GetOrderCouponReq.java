/*
 * Request parameters pairing sid with a goodsId_count string, both null until set.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetOrderCouponReq extends RequestParams {
    public String sid;
    public String goodsId_count;
}
