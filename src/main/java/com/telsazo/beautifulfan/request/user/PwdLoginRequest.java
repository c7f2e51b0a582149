/*
 * Like LoginRequest, but with password in place of code and no gid field.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class PwdLoginRequest extends RequestParams {
    public String tel;
    public String password;
    public String appver;
    public String imei;
    public String registration_id;
}
