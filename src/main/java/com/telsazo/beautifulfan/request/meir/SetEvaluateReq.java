/*
 * Holds three scores for one order_id, each kept as a String rather than a number.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class SetEvaluateReq extends RequestParams {
    public String order_id;
    public String tech_score;
    public String service_score;
    public String store_score;
}
