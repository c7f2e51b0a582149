/*
 * Carries a token and a list of awarded coupons but, unlike LoginResultData, no account info. Both
 * fields are null until their setters run.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;
import java.util.List;

public class RegistResultData implements Serializable{
   private LoginResultToken token;
   private List<AwardCouponInfo> coupon;

    public List<AwardCouponInfo> getCoupon() {
        return coupon;
    }

    public LoginResultToken getToken() {
        return token;
    }

    public void setCoupon(List<AwardCouponInfo> coupon) {
        this.coupon = coupon;
    }

    public void setToken(LoginResultToken token) {
        this.token = token;
    }
}
