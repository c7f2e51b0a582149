/*
 * Holds a tel and an int type; type reads 0 unless the caller sets it.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 验证码获取
 */
public class GetCodeReq extends RequestParams {
    public String tel;  // 请求的手机号
    public int type;    // 验证码的用途
}
