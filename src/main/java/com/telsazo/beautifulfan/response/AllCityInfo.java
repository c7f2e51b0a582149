/*
 * Response wrapper that adds a data payload of the nested AllCityData type to the fields inherited
 * from BaseResponse2.
 */
package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

/**
 * 所有城市
 */
public class AllCityInfo extends BaseResponse2 implements Serializable {

	private AllCityData data;

    public class AllCityData implements Serializable {
    }
}
