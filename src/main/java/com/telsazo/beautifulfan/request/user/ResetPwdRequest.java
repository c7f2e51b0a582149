/*
 * Carries a key and new_pwd, both Strings null until set.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 找回密码
 */
public class ResetPwdRequest extends RequestParams {
    public String key;
    public String new_pwd;
}
