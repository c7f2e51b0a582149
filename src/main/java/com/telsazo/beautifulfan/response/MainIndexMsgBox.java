package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexMsgBox implements Serializable {

    final MainIndexFreeInfo owner;

    public MainIndexMsgBox(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String ver;
    public String image;
    public String title;
    public String link;
    /**
     * These are int fields, so they read 0 when never set. Check them before using as a size.
     */
    public int height;
    public int width;
}
