/*
 * Request parameters pairing an id with a mid string, both null until set.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class NoticeDetailReq extends RequestParams {
    public String id;
    public String mid;
}
