/*
 * Paging request parameters with int offset and count, both 0 by default.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetMlbReq extends RequestParams {
    public int offset;
    public int count;
}
