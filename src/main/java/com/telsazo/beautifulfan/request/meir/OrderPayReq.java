/*
 * Request parameters with an orderid, an int pay_type defaulting to 0, and balance held as a
 * string rather than a number.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class OrderPayReq extends RequestParams {

    public String orderid;
    public int pay_type;
    public String  balance; // 余额付款金额
}
