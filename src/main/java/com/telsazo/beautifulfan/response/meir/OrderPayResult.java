/*
 * Models the pay-order response: an exchange code plus a WxQuery holding the app id, partner id,
 * prepay id, nonce, timestamp, signature and package value used for a WeChat payment.
 */
package com.telsazo.beautifulfan.response.meir;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

/**
 * Response:订单支付结果
 */
public class OrderPayResult extends BaseResponse2{
    public OrderPayData data;
    public class OrderPayData implements Serializable{
        public String exchange_code;

        public WxQuery wx_query;        //微信支付内容
    }

    public class WxQuery implements Serializable{
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;

        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto wxpackage.
         */
        @SerializedName("package")
        @Expose
        public String wxpackage;
    }
}
