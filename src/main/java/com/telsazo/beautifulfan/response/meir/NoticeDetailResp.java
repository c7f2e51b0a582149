/*
 * Holds a notice detail response whose data is a flat map from string keys to string values.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.HashMap;

public class NoticeDetailResp extends BaseResponse2 {
    public HashMap<String, String> data;
}
