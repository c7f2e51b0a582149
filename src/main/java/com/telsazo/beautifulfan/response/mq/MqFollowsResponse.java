/*
 * Same paging shape as MqFansResponse, and each list entry reuses MqFansResponse.MqUserInfo.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;

public class MqFollowsResponse extends BaseResponse2 {

    public int count;
    public String next_page_url;
    public int page;
    public int total;
    public List<MqFansResponse.MqUserInfo> results;

}
