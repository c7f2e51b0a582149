/*
 * Wraps a RegistResultData in data, the same shape RegistResult uses, so both flows read a token
 * and coupons.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class PwdLoginResult extends BaseResponse2{
    private RegistResultData data;

    public RegistResultData getData() {
        return data;
    }

    public void setData(RegistResultData data) {
        this.data = data;
    }
}
