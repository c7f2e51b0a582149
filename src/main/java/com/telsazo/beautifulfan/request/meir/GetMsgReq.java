/*
 * Paging request parameters with offset at 0 and count defaulting to 15.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetMsgReq extends RequestParams {
    public int offset;
        public int count = 15;
}
