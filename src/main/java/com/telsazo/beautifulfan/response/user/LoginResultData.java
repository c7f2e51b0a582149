/*
 * Groups the results of a login: account info, a token and any awarded coupons, each reached
 * through plain getters and setters.
 */
package com.telsazo.beautifulfan.response.user;

import java.io.Serializable;
import java.util.List;

public class LoginResultData implements Serializable{
    private LoginResultInfo info;
    private LoginResultToken token;
    /**
     * Null until setCoupon assigns it, so callers must handle a missing list.
     */
    private List<AwardCouponInfo> coupon;

    public List<AwardCouponInfo> getCoupon() {
        return coupon;
    }

    public LoginResultInfo getInfo() {
        return info;
    }

    public LoginResultToken getToken() {
        return token;
    }

    public void setCoupon(List<AwardCouponInfo> coupon) {
        this.coupon = coupon;
    }

    public void setInfo(LoginResultInfo info) {
        this.info = info;
    }

    public void setToken(LoginResultToken token) {
        this.token = token;
    }
}
