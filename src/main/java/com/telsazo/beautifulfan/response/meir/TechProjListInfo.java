/*
 * Models the store projects a technician offers, reusing GoodsListInfo.GoodsListItemInfo for each
 * entry, with the total count as text.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response:技师为其提供的店铺项目
 * */
public class TechProjListInfo extends BaseResponse2{
    public TechProjListData data;
    public class TechProjListData implements Serializable{
        public List<GoodsListInfo.GoodsListItemInfo> list;
        public String count;
    }
}
