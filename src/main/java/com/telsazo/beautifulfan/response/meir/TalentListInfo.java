package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * Response:才艺列表
 */
public class TalentListInfo extends BaseResponse2 {
    /**
     * data is a single TalentListData object.
     */
    public TalentListData data;
}
