/*
 * Carries a single String id, null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class CouponItemReq extends RequestParams {
    public String id;   //	优惠券ID
}
