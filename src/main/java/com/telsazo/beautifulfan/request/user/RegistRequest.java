/*
 * Of the four Strings, only registration_id lacks a required mark, and no check here enforces the
 * marks.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class RegistRequest extends RequestParams {
    public String tel; // 必填
    public String code; // 必填
    public String password; // 必填
    public String registration_id;
}
