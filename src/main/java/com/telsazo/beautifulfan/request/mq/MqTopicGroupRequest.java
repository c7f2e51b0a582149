/*
 * Holds page and count, both ints that read 0 when unset.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqTopicGroupRequest extends RequestParams{

    public int page; //第几页.选填.
    public int count;
}
