/*
 * Request parameters holding a single tid string, null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetTagReq extends RequestParams {
    public String tid;
}
