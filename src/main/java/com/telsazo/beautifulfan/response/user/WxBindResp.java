/*
 * Holds data with the bound user's info, a token and awarded coupons, and getToken reaches the
 * token directly. toString prints each nested object through its own toString.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class WxBindResp extends BaseResponse2 {
    public WxDataAfterBind data;

    @Override
    public String toString() {
        return "WxBindResp{" +
                "data=" + data +
                '}';
    }

    public class WxDataAfterBind implements Serializable {

        public UserInfoAfterBind info;
        public LoginResultToken token;
        public List<AwardCouponInfo> coupon;

        @Override
        public String toString() {
            // Prints coupon before info and token, which differs from the order the fields are
            // declared in.
            return "WxDataAfterBind{" +
                    "coupon=" + coupon +
                    ", info=" + info +
                    ", token=" + token +
                    '}';
        }
    }


    public class UserInfoAfterBind implements Serializable {

        public boolean bind_pwd;
        public String uid;
        public String tel;
        public boolean isBind;

        @Override
        public String toString() {
            return "UserInfoAfterBind{" +
                    "bind_pwd=" + bind_pwd +
                    ", uid='" + uid + '\'' +
                    ", tel='" + tel + '\'' +
                    ", isBind=" + isBind +
                    '}';
        }
    }

    /**
     * Reads data.token without a check, so it throws NullPointerException when data is null and
     * returns null when only the token is missing.
     */
    public LoginResultToken getToken(){

        return  data.token;

    }
}
