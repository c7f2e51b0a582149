/*
 * Models the store detail response: data pairs one ShopDetailItemInfo record with a list of image
 * strings returned alongside it.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response:机构详情
 */
public class ShopDetailInfo extends BaseResponse2 {
    public ShopDetailData data;

    public class ShopDetailData implements Serializable {
        public ShopDetailItemInfo info;
        public List<String> images;
    }

}
