/*
 * Models the technicians under one store: data holds the list with a total count as text, and each
 * Tech carries its store title, identity, image, ratings, comment count and service time.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;

/**
 * 店铺下的技师
 */
public class StoreTechResp extends BaseResponse2 {
    public StoreTechData data;

    public class StoreTechData {
        public List<Tech> list;
        public String count;
    }

    public class Tech {
        public String store_title;
        public String uid;
        public String name;
        public String image;
        public String position;
        public String star;
        public String desc;
        public String score;
        public String detail;
        public String comm_count;
        public String service_time;
    }
}
