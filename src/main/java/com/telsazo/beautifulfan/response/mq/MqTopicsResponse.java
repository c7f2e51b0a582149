/*
 * Wraps a list of MqTopicResponse items together with a total.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;

public class MqTopicsResponse extends BaseResponse2 {

    public List<MqTopicResponse> results;
    public int total;


    /**
     * The list prints each element through MqTopicResponse.toString, and a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "UmHotTopicResponse{" +
                "results=" + results +
                ", total=" + total +
                '}';
    }



}
