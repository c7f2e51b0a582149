/*
 * Bundles WeChat account fields with a tel, a registration_id and an int is_rep, which reads 0
 * unless set and so matches none of its three listed values.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class WxBindReq extends RequestParams {

    public String code; // 微信code
    public String openid; // 微信openid
    public String tel; // 手机号
    public String nickname; // 微信昵称
    public String unionid; // 微信unionid
    public String sex; // 微信性别
    public String headimgurl; // 微信头像
    public String registration_id;

    /**
     * 1:已经绑定，直接登录
     2:该手机号还没有注册，进入注册页
     3:该openid没有跟手机号绑定，需要注册
     */
    public int is_rep;   // 是否注册

    /**
     * Prints seven fields but leaves out headimgurl and registration_id; is_rep is an int yet is
     * shown in quotes, as is_rep='2'.
     */
    @Override
    public String toString() {
        return "WxBindReq{" +
                "code='" + code + '\'' +
                ", openid='" + openid + '\'' +
                ", tel='" + tel + '\'' +
                ", nickname='" + nickname + '\'' +
                ", unionid='" + unionid + '\'' +
                ", sex='" + sex + '\'' +
                ", is_rep='" + is_rep + '\'' +
                '}';
    }
}
