/*
 * Area list response: AreaListData holds overall count and tech_count strings plus a list of
 * AreaItemInfo rows. Each row carries its own count, tech_count and parent_id, all as strings.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

public class AreaListInfo extends BaseResponse2 {
    public AreaListData data;

    public class AreaItemInfo implements Serializable{
        public String id;
        public String area_id;
        public String area_name;
        public String tech_count;
        public String parent_id;
        public String count;
        public String created;
    }

    public class AreaListData implements Serializable{
        public String tech_count;
        public String count;
        public List<AreaItemInfo> list;
    }
}
