package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * 美修日志
 */
public class BeautyLogInfo extends BaseResponse2 {



    /**
     * Holds the single payload object for the log response.
     */
    public BeautyLogData data;

}
