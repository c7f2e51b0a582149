/*
 * Holds a total and a list of Topic entries, each tied to a community id.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;

/**
 * topic栏目信息
 */

public class MqTopicGroupResponse extends BaseResponse2 {


    public int total;
    public List<Topic> results;

    public class Topic {

        public String community_id;
        public String id;
        public String name;
        /**
         * A single string here, whereas MqTopicResponse keeps icon_url as a map.
         */
        public String icon_url;

    }
}
