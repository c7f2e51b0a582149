/*
 * Like DelAddressReq, the private id is fixed by the constructor.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class UpdateAddressReq extends RequestParams {
    private String id;

    public UpdateAddressReq(String id) {
        this.id = id;
    }
}
