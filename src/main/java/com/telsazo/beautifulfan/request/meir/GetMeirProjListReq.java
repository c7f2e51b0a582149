/*
 * Paging and filter parameters: count defaults to 10 and offset to 0. String filters stay null and
 * the int type fields stay 0 until the caller sets them.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetMeirProjListReq extends RequestParams {
    public int count = 10;
    public int offset;
    public int type;
    public String tid;
    public String keyword;
    public String coupon_id;
    public String category;
    public String sort;
    public String sid;
    public int product_type;
    public int groupon_type;
}
