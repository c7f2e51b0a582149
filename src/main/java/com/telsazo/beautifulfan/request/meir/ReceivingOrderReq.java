/*
 * Request parameters with one id string, null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class ReceivingOrderReq extends RequestParams {

    /**
     * id：订单id
     */
    public String id;
}
