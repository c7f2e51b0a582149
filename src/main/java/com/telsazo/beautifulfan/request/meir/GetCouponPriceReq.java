/*
 * Request parameters with an order_id string plus int type and delivery_type, both 0 by default.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetCouponPriceReq extends RequestParams {
    public String order_id;
    public int type;
    public int delivery_type;
}
