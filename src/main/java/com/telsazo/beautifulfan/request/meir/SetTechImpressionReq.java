/*
 * Pairs a tag_id with a tid for one orderid, all as Strings.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class SetTechImpressionReq extends RequestParams {
    public String tid;
    public String tag_id;
    public String orderid;
}
