/*
 * Request parameters with goods_id, goods_num and sid strings and an int delivery_type defaulting
 * to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetSuitActivityReq extends RequestParams {
    public String goods_id;
    public String goods_num;
    public String sid;
    public int delivery_type;
}
