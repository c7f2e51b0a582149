/*
 * Request parameters holding one type field, which here is a String rather than an int.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetDocReq extends RequestParams {
    public String type;
}
