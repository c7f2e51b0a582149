/*
 * Holds one store's profile as public String fields: its identity, owning group IDs, contact,
 * status, timestamps, location, business hours and two QR codes. It is embedded in ShopDetailInfo
 * and has no logic.
 */
package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class ShopDetailItemInfo implements Serializable {
    public String id;           //店铺ID
    public String gid;          //所属公会ID
    public String mlearn_gid;   //学院所绑定公会ID
    public String type;
    public String nick;
    public String title;
    public String wx;

    public String permit;
    public String owner;
    public String tel;
    public String state;
    public String created;
    public String updated;

    public String city;
    public String mis_type;
    public String main_busi;
    public String is_protocol;
    public String intro;
    public String image;

    /**
     * Coordinates arrive as text, so parse them before any map or distance use.
     */
    public String coordinate_y;
    public String coordinate_x;
    public String busi_hours;
    public String qrcode;
    public String qrcode2;
    public String addr;
}
