package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class AreaListInfo extends BaseResponse2 {
    /**
     * Wraps one AreaListData, which holds the totals and the area list.
     */
    public AreaListData data;
}
