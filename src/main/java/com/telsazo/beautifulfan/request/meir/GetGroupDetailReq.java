/*
 * Request parameters with a single target_id string, null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetGroupDetailReq extends RequestParams {
    public String target_id;
}
