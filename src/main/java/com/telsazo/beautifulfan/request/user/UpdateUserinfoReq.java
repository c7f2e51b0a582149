/*
 * Holds five Strings, from realname to image, each null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class UpdateUserinfoReq extends RequestParams {
    public String realname; // 真实姓名
    public String nickname; // 昵称
    public String sex; // 性别
    public String password; // 密码
    public String image; // 头像

}
