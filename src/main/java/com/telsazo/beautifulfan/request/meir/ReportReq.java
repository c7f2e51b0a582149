/*
 * Carries the id of one comment to be reported, as its only field.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class ReportReq extends RequestParams {
    public String id;   // 评论ID
}
