package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

/**
 * Has no owner field, unlike the nested types, so it can be built freely.
 */
public class BeaticianInfo implements Serializable {

    public String name;
    public String image;
    public String sid;
    public String position;
    /**
     * The Store keeps a final link back to this beautician.
     */
    public Store store;
    public String uid;
    public String desc;
    public String score;
    public String store_title;
    public String service_time;
    public String star;

    public String service_count;

}
