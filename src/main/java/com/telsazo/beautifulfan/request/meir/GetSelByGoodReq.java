/*
 * Request parameters holding one id string, null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetSelByGoodReq extends RequestParams {
    public String id;
}
