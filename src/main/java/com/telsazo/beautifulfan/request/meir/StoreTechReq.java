/*
 * Pages by offset and count for one sid: the defaults fetch the first ten, and offset 10 with
 * count 10 fetches the next ten.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class StoreTechReq extends RequestParams {
    public String sid; //	美容院ID
    public int offset = 0; // 偏移量
    public int count = 10; // 请求数量
}
