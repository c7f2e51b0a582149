/*
 * Holds a user's profile and account figures: identity fields, balances, and many order, coupon
 * and cart counts. Each is kept as a String that is null until set, and toString writes out every
 * field in declaration order.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * amount, coin, point and the counts below are strings, so code doing arithmetic must parse
     * them first and cope with null or non-numeric text.
     */
    public String amount;
    public String uid;
    public String username;
    public String nickname;
    public String realname;
    public String sex;
    public String tel;
    public String image;
    public String coin;
    public String point;
    //	预约订单数量
    public String tbc;
    //	已完成订单数量
    public String finish;
    //	进行中订单数量
    public String done;
    //	待预约订单数量
    public String appoint;
    //	分享活动数量
    public String theme_count;
    //	全部订单数量
    public String total;
    //	分享卡片数量
    public String card_count;
    //	未使用优惠券数量
    public String unuse_coupon;
    //	不可用美丽币数量
    public String freezing_amount;
    //	美容店铺数量
    public String beauty_count;
    //	居家生活数量
    public String home_count;
    //	购物车数量
    public String cart_count;
    //	推广二维码
    public String rec_url;
    //	购物车商品数量
    public String orderPosition0;
    //	待付款商品数量
    public String orderPosition1;
    //	待发货商品数量
    public String orderPosition2;
    //	待收货商品数量
    public String orderPosition3;
    //	余额
    public String cash;

    /**
     * Quotes each field, so a null field appears as 'null' inside the quotes and can't be told
     * apart from the text null.
     */
    @Override
    public String toString() {
        // Each field is listed by hand, so a field added to the class shows up here only if a
        // matching entry is added too.
        return "UserInfo{" +
                "amount='" + amount + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", realname='" + realname + '\'' +
                ", sex='" + sex + '\'' +
                ", tel='" + tel + '\'' +
                ", image='" + image + '\'' +
                ", coin='" + coin + '\'' +
                ", point='" + point + '\'' +
                ", tbc='" + tbc + '\'' +
                ", finish='" + finish + '\'' +
                ", done='" + done + '\'' +
                ", appoint='" + appoint + '\'' +
                ", theme_count='" + theme_count + '\'' +
                ", total='" + total + '\'' +
                ", card_count='" + card_count + '\'' +
                ", unuse_coupon='" + unuse_coupon + '\'' +
                ", freezing_amount='" + freezing_amount + '\'' +
                ", beauty_count='" + beauty_count + '\'' +
                ", home_count='" + home_count + '\'' +
                ", cart_count='" + cart_count + '\'' +
                ", rec_url='" + rec_url + '\'' +
                ", orderPosition0='" + orderPosition0 + '\'' +
                ", orderPosition1='" + orderPosition1 + '\'' +
                ", orderPosition2='" + orderPosition2 + '\'' +
                ", orderPosition3='" + orderPosition3 + '\'' +
                ", cash='" + cash + '\'' +
                '}';
    }
}
