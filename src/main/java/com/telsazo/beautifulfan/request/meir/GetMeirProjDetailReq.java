/*
 * Request parameters holding an id string plus int is_json and isGroupOn, both 0 by default.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetMeirProjDetailReq extends RequestParams {
    public String id;
    public int is_json;
    public int isGroupOn;
}
