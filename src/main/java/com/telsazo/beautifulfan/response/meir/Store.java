package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class Store implements Serializable {

    /**
     * The owner is a beautician, so each Store belongs to one BeaticianInfo.
     */
    final BeaticianInfo owner;

    public Store(BeaticianInfo owner) {
        this.owner = owner;
    }

    public String adds;
    public String title;
    public String image;
    public String sid;
    /**
     * Coordinates and distance are strings. Parse them before doing math.
     */
    public String coordinate_x;
    public String coordinate_y;
    public String distance;
    public String nick;
    public String score;
    public String tel;
    public String busi_hours;
}
