package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * Response envelope: the fields from BaseResponse2 plus the payload in data, which is null until
 * assigned.
 */
public class MlbInfo extends BaseResponse2 {
    public MlbData data;
}
