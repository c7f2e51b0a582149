/*
 * The id is set only by the constructor and, being private, cannot be reassigned by other classes.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 删除地址
 */
public class DelAddressReq extends RequestParams {
    private String id;

    public DelAddressReq(String id) {
        this.id = id;
    }
}
