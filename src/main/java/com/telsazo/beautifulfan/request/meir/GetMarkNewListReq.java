/*
 * Paging request parameters with int count and offset, both starting at 0, so no page size is
 * preset.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetMarkNewListReq extends RequestParams {
    public int count;
    public int offset;
}
