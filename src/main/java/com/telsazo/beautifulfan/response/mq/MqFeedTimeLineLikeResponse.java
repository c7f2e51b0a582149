/*
 * Carries a single like record on a feed, with every field held as a string, plus a readable dump
 * of it.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class MqFeedTimeLineLikeResponse extends BaseResponse2 {

    public String create_time;
    public String id;
    public String feed_id;
    public String status;


    /**
     * Quotes every field, so a null field appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "FeedTimeLineLikeResponse{" + "create_time='" + create_time + '\'' + ", id='" + id + '\'' + ", feed_id" +
                "='" + feed_id + '\'' + ", status='" + status + '\'' + '}';
    }


}
