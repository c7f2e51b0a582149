/*
 * Models the submit-order response, which returns the new order's id and the amount to pay, both
 * as text.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

/**
 * Response:提交订单结果
 */
public class OrderResult extends BaseResponse2{
    public OrderResultData data;
    public class OrderResultData implements Serializable{
        public String id;       //订单号
        public String money;    //支付金额
    }
}
