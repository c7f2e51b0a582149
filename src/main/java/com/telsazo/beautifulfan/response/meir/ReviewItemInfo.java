package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

/**
 * One review of a beautician: star is the rating as text.
 */
public class ReviewItemInfo implements Serializable {
    public String nickname;
    public String image;
    public String content;
    public String created;
    public String star;
}
