package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class GetXfCodeResult extends BaseResponse2 {

    /**
     * Holds one GetCodeData: the code plus its store and service details.
     */
    public GetCodeData data;
}
