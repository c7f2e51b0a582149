/*
 * Models the mark-as-read response, whose data maps String keys to Integer values.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.HashMap;

/**
 * 消息已读
 */
public class ReadMsgInfo extends BaseResponse2{
    public HashMap<String,Integer> data;
}
