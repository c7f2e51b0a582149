/*
 * Carries one rush_id string, null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class RushKillReq extends RequestParams {
    public String rush_id;
}
