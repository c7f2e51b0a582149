/*
 * Describes one topic with its creation time, icon map, stats, follow flag and image URL maps.
 * MqTopicsResponse holds a list of these.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.HashMap;
import java.util.List;

public class MqTopicResponse extends BaseResponse2 {

    public String create_time;
    public HashMap<String, Object> icon_url;
    public String id;
    public String name;
    public String description;
    public HashMap<String, Object> stats;
    public boolean has_followed;
    public List<HashMap<String, String>> image_urls;

    /**
     * Prints id without quotes and leaves out has_followed and image_urls. The maps print through
     * HashMap's own toString.
     */
    @Override
    public String toString() {
        return "TopicDetail{" +
                "create_time='" + create_time + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", icon_url=" + icon_url +
                ", stats=" + stats +
                '}';
    }
}
