/*
 * Models a store's current activities: data wraps a list, and each item links an activity's id,
 * type, name, description and state to its store through sid.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response: 当前的活动
 */
public class SuitActivityInfo extends BaseResponse2{
    public SuitActivityData data;

    public class SuitActivityData implements Serializable{
        public List<SuitActivityItemInfo> list;
    }

    public class SuitActivityItemInfo implements Serializable{
        public String sid;             //店铺ID
        public String id;              //当前活动ID
        public String type;            //活动类型
        public String name;            //活动名称
        public String memo;            //活动描述
        public String state;            //活动状态
    }
}
