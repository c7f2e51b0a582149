/*
 * A Serializable response type whose only own field is the String data.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

public class SetAddressResult extends BaseResponse2 implements Serializable{
    public String data;
}
