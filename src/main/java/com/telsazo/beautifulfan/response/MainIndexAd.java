package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexAd implements Serializable {

    final MainIndexFreeInfo owner;

    /**
     * This is the sole constructor, so an ad needs its MainIndexFreeInfo first.
     */
    public MainIndexAd(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String created;
    public String image;
    public String url;
    public String id;
    public String title;
    public String type;
    public String img_app;
    public String desc;


    @Override
    public String toString() {
        // Prints every string field but not owner. New fields must be added here by hand to show
        // up.
        return "MainIndexAd{" +
                "created='" + created + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", img_app='" + img_app + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
