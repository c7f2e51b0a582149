package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class GetDiscountInfoResp extends BaseResponse2 {

    /**
     * Holds one DisCountInfo with red packet, coupon and commission data.
     */
    public DisCountInfo data;

}
