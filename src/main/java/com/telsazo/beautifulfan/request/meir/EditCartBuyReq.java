/*
 * Request parameters pairing an id string with an int count that defaults to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class EditCartBuyReq extends RequestParams {
    public int count;
 public String id;
}
