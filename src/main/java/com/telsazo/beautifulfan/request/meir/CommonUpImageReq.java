/*
 * Request parameters carrying one img string, null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class CommonUpImageReq extends RequestParams {
    public String img;
}
