package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class AliPayData implements Serializable {
    
    final AliPayResult owner;

    public AliPayData(AliPayResult owner) {
        this.owner = owner;
    }
    /**
     * Kept as an opaque string. Nothing here parses or checks it.
     */
    public String ali_query;

    public String exchange_code;
}
