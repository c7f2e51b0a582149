/*
 * Wraps a RegistResultData holding the token and awarded coupons. data stays null until setData is
 * called.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class RegistResult extends BaseResponse2{
    private RegistResultData data;


    public RegistResultData getData() {
        return data;
    }

    public void setData(RegistResultData data) {
        this.data = data;
    }
}
