/*
 * Request parameters holding a single sid string, null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetShopReq extends RequestParams {
    public String sid;
}
