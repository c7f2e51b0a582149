package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class AliPayResult extends BaseResponse2 {
    
    /**
     * The payment payload. AliPayData keeps a final link back to this response.
     */
    public AliPayData data;

}
