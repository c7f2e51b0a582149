/*
 * Request parameters with a single order_id string, null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class DelOrderReq extends RequestParams {
    public String order_id;
}
