package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexNews implements Serializable {

    final MainIndexFreeInfo owner;

    public MainIndexNews(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    /**
     * created is kept as a plain string. Nothing here parses it as a date.
     */
    public String created;
    public String id;
    public String title;
    public String img_app;
    public String desc;
    public String type;
    public String url;

}
