/*
 * Paging request parameters: count starts at 10 and offset at 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetCouponReq extends RequestParams {
    public int count = 10;
    public int offset;

}
