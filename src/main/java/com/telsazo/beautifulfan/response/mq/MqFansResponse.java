/*
 * Holds one page of user entries plus paging figures: count, page, total and a next-page link.
 * MqFollowsResponse reuses the nested MqUserInfo type for its own list.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MqFansResponse extends BaseResponse2 {

    public List<MqUserInfo> results;
    public int count;
    public String next_page_url;
    public int page;
    public int total;

    /**
     * Non-static inner class, so creating one outside this class needs an enclosing MqFansResponse
     * instance.
     */
    public class MqUserInfo implements Serializable {

        public int atype;
        public String custom;
        public int gender;
        public boolean has_followed;
        public String id;
        public int status;
        public HashMap<String, String> icon_url;
        public String name;
        public boolean is_recommended;
        public int score;
        public HashMap<String, Integer> stats;
    }
}
