package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexStore implements Serializable {

    final MainIndexFreeInfo owner;

    public MainIndexStore(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String id;
    public String distance;
    public String title;
    public String nick;
    public String score;
    /**
     * Coordinates and distance are strings. Convert them before any map or distance math.
     */
    public String coordinate_x;
    public String coordinate_y;
    public String image;
    public String addr;
}
