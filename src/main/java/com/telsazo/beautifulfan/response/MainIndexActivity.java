package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexActivity implements Serializable {

    final MainIndexFreeInfo owner;

    /**
     * The owner is final, so the activity stays tied to one home response.
     */
    public MainIndexActivity(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    /**
     * Every field, including ids and state, is a string. It is null if never set.
     */
    public String act_type;
    public String busi_type;
    public String service_id;
    public String image;
    public String link;
    public String state;
    public String id;
    public String title;
    public String memo;

}
