/*
 * Pairs a tel with the code to check, both Strings.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class VerifyCodeRequest extends RequestParams {
    public String tel; // 必填
    public String code; // 短信验证码
}
