/*
 * Carries data as a plain string rather than a nested object.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class VerifyCodeResult extends BaseResponse2{
    public String data;
}
