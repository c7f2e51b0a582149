package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * Response envelope: the fields from BaseResponse2 plus the message list payload in data.
 */
public class MsgListInfo extends BaseResponse2 {

    public MsgListData data;

}
