/*
 * Standalone Serializable record with a nested Store object. It is the list element of
 * BeaticianListInfo and the whole payload of BeauticianDetailInfo, so a field change here affects
 * both responses.
 */
package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class BeaticianInfo implements Serializable {

    public String name;
    public String image;
    public String sid;
    public String position;
    public Store store;
    public String uid;
    public String desc;
    public String score;
    public String store_title;
    public String service_time;
    public String star;

    public String service_count;

    /**
     * Store is an inner class, so an instance can only be created through an enclosing
     * BeaticianInfo.
     */
    public class Store implements Serializable {
        public String adds;
        public String title;
        public String image;
        public String sid;
        public String coordinate_x;
        public String coordinate_y;
        public String distance;
        public String nick;
        public String score;
        public String tel;
        public String busi_hours;
    }
}
