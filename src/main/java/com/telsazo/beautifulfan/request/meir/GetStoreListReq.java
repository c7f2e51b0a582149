/*
 * Paging request parameters with city and keyword strings; offset and count both default to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetStoreListReq extends RequestParams {
    public String city;
    public String keyword;
    public int offset;
    public int count;
}
