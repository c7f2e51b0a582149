/*
 * Models the pre-payment response, which carries only a balance as a String that callers must
 * parse.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

public class PreparePayOrderResult extends BaseResponse2{
    public PreparePayOrderData data;

    public class PreparePayOrderData implements Serializable{
        public String balance;                          //余额
    }
}
