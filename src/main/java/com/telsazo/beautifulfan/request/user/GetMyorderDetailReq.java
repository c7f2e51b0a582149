/*
 * Carries one String id, null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetMyorderDetailReq extends RequestParams {
    public String id;   //	订单ID
}
