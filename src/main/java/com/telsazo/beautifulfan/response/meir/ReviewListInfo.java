/*
 * Models a technician review response whose data holds a total count as text and the list of
 * ReviewItemInfo entries returned.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response:技师点评
 */
public class ReviewListInfo extends BaseResponse2 implements Serializable {
    public ReviewListData data;

    public class ReviewListData implements Serializable {
        public String count;
        public List<ReviewItemInfo> list;
    }
}
