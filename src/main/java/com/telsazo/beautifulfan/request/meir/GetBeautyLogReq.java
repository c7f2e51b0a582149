/*
 * Paging request parameters with count, offset and type, all ints defaulting to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetBeautyLogReq extends RequestParams {
    public int count;
    public int offset;
    public int type;
}
