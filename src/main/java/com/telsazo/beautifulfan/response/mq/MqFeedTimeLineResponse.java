/*
 * Models a page of feed entries. Each UmFeedTimeLine carries its creator as a FeedCreator, along
 * with content, stats, image URL maps and topic maps. count, page and total describe the page.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.HashMap;
import java.util.List;

public class MqFeedTimeLineResponse extends BaseResponse2 {


    public int count;
    public int page;
    public int total;
    public List<UmFeedTimeLine> results;

    public class FeedCreator {

        public String source_uid;
        public String id;
        public String name;
        public HashMap<String, Object> icon_url;

    }

    public class UmFeedTimeLine {

        public FeedCreator creator;
        public String content;
        public String create_time;
        public int status;
        public String id;
        public String seq;
        /**
         * Values are strings here, unlike the Integer-valued stats map in
         * MqFansResponse.MqUserInfo.
         */
        public HashMap<String, String> stats;
        public List<HashMap<String, String>> image_urls;
        public List<HashMap<String, Object>> topics;
        public boolean liked;//当前是否点赞

    }

}
