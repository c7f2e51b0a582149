/*
 * Groups source_uid, a required user_info and an optional score_info; name_p, source and name_l
 * start preset, so callers seldom need to set them.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqLoginWsqReqeust extends RequestParams {
    public  String name_p = "no_blank";
    public  String source = "self_account";
    public  String source_uid; // 给予的用户id,用来绑定用户
    public String name_l = "no_restrict";
    /**
     * A non-static inner class, so an instance is made from a request object, as req.new
     * WsqUserInfo().
     */
    public class WsqUserInfo{
        public String name;//用户名.必填.
        public String gender; // 用户性别. 1000:female,1001:male.必填.
        public String icon_url; // 用户图像.选填
    }
    public class ScoreInfo{
        public String score; // 积分.选填.
        public String level;//等级.选填.
        public String level_title;//等级描述.选填.
    }
    public  WsqUserInfo user_info;// 用户信息.必填.
    public  ScoreInfo score_info;// 积分等级信息.选填.

}
