package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexTech implements Serializable {

    final MainIndexFreeInfo owner;

    public MainIndexTech(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String name;
    public String image;
    public String score;
    public String id;
    /**
     * service_time is a plain string. No format is enforced here.
     */
    public String service_time;
    public String desc;
    public String store_title;

}
