/*
 * Carries the one feed_id the request acts on, null until set.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqFeedTimeLineLikeRequest extends RequestParams {
    public String  feed_id;// 时间线的微博id

}
