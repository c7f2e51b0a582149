package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexGrouponPic implements Serializable {
    final MainIndexFreeInfo owner;

    /**
     * Holds one image. The owner is the root home response.
     */
    public MainIndexGrouponPic(MainIndexFreeInfo owner) {
        this.owner = owner;
    }
    public String image;
}
