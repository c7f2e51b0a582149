/*
 * Paging request parameters: a tid, plus count and offset, both ints starting at 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetAllReviewReq extends RequestParams {
    public String tid;
    public int count;
    public int offset;
}
