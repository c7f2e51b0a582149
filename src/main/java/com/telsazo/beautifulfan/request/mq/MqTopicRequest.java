/*
 * Needs t_cat_id; topic_id is optional, and unset page and count read 0.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqTopicRequest extends RequestParams {
    public String t_cat_id; //	分组id.必填.
    public String topic_id; //	话题id.选填.
    public int page; //	第几页.选填.
    public int count; //	每页返回记录数.选填.
}
