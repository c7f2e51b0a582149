/*
 * Request parameters with a single tid string, null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetTeacherDetailReq extends RequestParams {
    public String tid;
}
