package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class GoodsListInfo extends BaseResponse2 {

    /**
     * Holds a count plus the list items in GoodsListData.
     */
    public GoodsListData data;

}
