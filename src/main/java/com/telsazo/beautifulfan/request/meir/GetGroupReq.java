/*
 * Paging request parameters with a category string; count starts at 10 and offset at 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetGroupReq extends RequestParams {
    public int count = 10;
    public String category;
    public int offset;
}
