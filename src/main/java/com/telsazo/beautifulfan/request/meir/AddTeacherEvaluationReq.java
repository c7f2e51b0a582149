/*
 * Request parameters pairing orderid and tid strings with an int star and text content.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class AddTeacherEvaluationReq extends RequestParams {
    public String orderid;
    public String tid;
    public int star;
    public String content;
}
