package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * Reply of the SMS-code login: info, token and award coupons.
 */
public class LoginResult extends BaseResponse2 {

    private LoginResultData data;

    public LoginResultData getData() {
        return data;
    }

    public void setData(LoginResultData data) {
        this.data = data;
    }
}
