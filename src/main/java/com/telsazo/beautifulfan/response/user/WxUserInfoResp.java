/*
 * Holds data with a bind flag, a WxInfo profile (openid, unionid, nickname, location, head image
 * URL), an MlfInfo account record, a token and awarded coupons. getToken reads the token straight
 * from data. Each nested type prints itself, so toString on the outer object writes the whole
 * tree.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class WxUserInfoResp extends BaseResponse2 {
    public WxData data;

    public LoginResultToken getToken() {
        // Throws NullPointerException when data is null, and returns null when data exists but has
        // no token.
        return data.token;
    }

    @Override
    public String toString() {
        return "WxUserInfoResp{" +
                "data=" + data +
                '}';
    }

    public class WxData implements Serializable {

        /**
         * A string flag here, while MlfInfo.is_bind is a boolean, so the two must be read and
         * compared differently.
         */
        public String is_bind;
        public WxInfo wx_info;
        public MlfInfo info;
        public LoginResultToken token;
        public List<AwardCouponInfo> coupon;

        @Override
        public String toString() {
            // Prints coupon first and info last, not in declaration order.
            return "WxData{" +
                    "coupon=" + coupon +
                    ", is_bind='" + is_bind + '\'' +
                    ", wx_info=" + wx_info +
                    ", token=" + token +
                    ", info=" + info +
                    '}';
        }
    }

    public class WxInfo implements Serializable {

        public String city;
        public String openid;
        public String nickname;
        public String sex;
        public String language;
        public String province;
        public String country;
        public String headimgurl;
        public String unionid;

        @Override
        public String toString() {
            return "WxInfo{" +
                    "city='" + city + '\'' +
                    ", openid='" + openid + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", sex='" + sex + '\'' +
                    ", language='" + language + '\'' +
                    ", province='" + province + '\'' +
                    ", country='" + country + '\'' +
                    ", headimgurl='" + headimgurl + '\'' +
                    ", unionid='" + unionid + '\'' +
                    '}';
        }
    }

    public class MlfInfo implements Serializable {

        public boolean bind_pwd;
        public String uid;
        public boolean is_bind;
        public String tel;

        /**
         * Prints both binding flags unquoted and the two string fields quoted.
         */
        @Override
        public String toString() {
            return "MlfInfo{" +
                    "bind_pwd=" + bind_pwd +
                    ", uid='" + uid + '\'' +
                    ", is_bind=" + is_bind +
                    ", tel='" + tel + '\'' +
                    '}';
        }
    }
}
