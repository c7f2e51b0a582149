/*
 * Pages by feed_id, page and count; unset page and count read 0, not None.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqFeedTimeLineRequest extends RequestParams {
    public String feed_id; //时间线id,返回该id之前的记录
    public int page; //页数,缺省为None
    public int count; //每页返回记录数,缺省为None
}
