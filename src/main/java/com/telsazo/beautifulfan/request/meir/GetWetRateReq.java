/*
 * Request parameters carrying a single float val, 0.0 unless the caller sets it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetWetRateReq extends RequestParams {
    public float val;
}
