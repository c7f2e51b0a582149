/*
 * Groups tid, orderid and keyword into one request, each a public String left null until set.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 美容后设置标签
 */
public class SetTagReq extends RequestParams {
    public String tid;  // 技师ID
    public String orderid;
    public String keyword;  // 标签
}
