/*
 * Paging request parameters with category and tid strings; count defaults to 10 and offset to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetServiceByTechReq extends RequestParams {
    public int count =10;
    public int offset;
    public String category;
 public String tid;
}
