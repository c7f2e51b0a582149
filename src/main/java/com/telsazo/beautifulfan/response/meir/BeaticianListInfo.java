package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class BeaticianListInfo  extends BaseResponse2{


    /**
     * Wraps a count plus the beautician list.
     */
    public BeaticianListData data;


}
