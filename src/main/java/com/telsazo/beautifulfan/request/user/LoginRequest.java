/*
 * Combines tel and code with appver, imei, gid and registration_id, all Strings left null until
 * set.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class LoginRequest extends RequestParams {
    public String tel;
    public String code;
    public String appver;
    public String imei;
    public String gid;
    public String registration_id;
}
