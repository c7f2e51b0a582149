package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class CartBuyListInfo extends BaseResponse2 {

    /**
     * Root of the cart tree: data holds the groups, and the groups hold the items.
     */
    public CartBuyData data;


}
