/*
 * Request parameters with a single service_id string, null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetAreaReq extends RequestParams {
    public String service_id;
}
