/*
 * Request parameters with only an int offset, starting at 0, and no count.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetTalentListReq extends RequestParams {
    public int offset;
}
