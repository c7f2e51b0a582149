package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class GetSelByGoodsInfo extends BaseResponse2 {
    /**
     * Wraps a list of MeirProjDetailData under data.
     */
    public GetSelByGoodsData data;
}
