/*
 * Response wrapper whose AliPayData payload returns two strings, ali_query and exchange_code,
 * alongside the fields from BaseResponse2.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class AliPayResult extends BaseResponse2 {
    
    public AliPayData data;

    public class AliPayData implements Serializable {

        public String ali_query;

        public String exchange_code;
    }
}
