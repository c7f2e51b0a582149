/*
 * Holds a signed-in user's profile and access token, along with level, score, stats and follow
 * flags.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.HashMap;

public class MqLoginWsqResponse extends BaseResponse2 {

    public String access_token;
    public String id;
    public String name;
    public String level_title;
    public int level;
    public String source;//接入的app

    public String source_uid;//来源用户id
    public int score;
    /**
     * status, atype and gender are strings here, while MqFansResponse.MqUserInfo declares them as
     * int.
     */
    public String status;
    public String atype;
    public String custom;
    public String gender;
    public HashMap<String, String> icon_url;
    public String age;
    public boolean has_followed;
    public boolean is_recommended;
    public HashMap<String, Integer> stats;

}
