package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexBanner implements Serializable {

    final MainIndexFreeInfo owner;

    /**
     * The owner is the root home response, not the MainIndexData that lists this banner.
     */
    public MainIndexBanner(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String id;
    public String title;
    public String image;
    public String url;
    public String share_title;
    public String share_desc;
    public String share_image;
}
