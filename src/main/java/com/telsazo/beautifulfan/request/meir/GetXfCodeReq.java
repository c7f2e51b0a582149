/*
 * Request parameters holding one orderid string, null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetXfCodeReq extends RequestParams {
    public String orderid;
}
