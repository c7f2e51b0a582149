/*
 * Holds a nearby store list: data pairs a count string with stores that carry a title, address,
 * score, coordinates and distance.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class NearStoreListInfo extends BaseResponse2 {

    public NearStoreItemData data;

    public class NearStoreItemInfo implements Serializable{

        public String id;
        public String title;
        public String nick;
        public String image;
        public String addr;
        public String score;
        /**
         * Coordinates and distance are strings, so parse them before sorting by distance or
         * plotting on a map.
         */
        public String coordinate_x;
        public String coordinate_y;
        public String distance;

    }

    public class NearStoreItemData implements Serializable {
        public String count;
        public List<NearStoreItemInfo> list;
    }
}
