/*
 * Models a talent list: data holds a total count as text and the entries, each giving the poster's
 * uid, name and avatar, a theme count, a praise count and a description.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

/**
 * Response:才艺列表
 */
public class TalentListInfo extends BaseResponse2 {
    public TalentListData data;

    public class TalentListData implements Serializable {
        public String count;
        public List<TalentInfo> list;
    }

    public class TalentInfo implements Serializable {
        public String id;
        public String uid;
        public String username;
        public String user_image;
        public String theme_count;
        public String praise;
        public String desc;
    }
}
