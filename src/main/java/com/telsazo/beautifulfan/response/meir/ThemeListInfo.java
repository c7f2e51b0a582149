package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * Response: 店铺主题列表
 */
public class ThemeListInfo extends BaseResponse2 {
    /**
     * data is a single ThemeListData object.
     */
    public ThemeListData data;
}
