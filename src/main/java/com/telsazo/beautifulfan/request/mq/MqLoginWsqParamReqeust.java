/*
 * Carries one encrypted_data String; this class neither encrypts nor decrypts it.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqLoginWsqParamReqeust extends RequestParams{

    public String encrypted_data;
}
