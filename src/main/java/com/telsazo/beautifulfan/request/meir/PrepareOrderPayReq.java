/*
 * Request parameters holding a single orderid string, null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class PrepareOrderPayReq extends RequestParams {


    public String orderid;
}
