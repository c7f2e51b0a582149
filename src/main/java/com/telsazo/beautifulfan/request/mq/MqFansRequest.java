/*
 * Holds uid plus paging by page, count or max_id; unset int fields read 0.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqFansRequest  extends RequestParams{
    public String uid; //  用户id。空时返回登录用户的；非空时返回该用户的.选填.
    public int page; // 第几页.选填.
    public int count;//每页返回记录数.选填.
    public String max_id;//返回max_id之前的数据，max_id为空返回最先的记录.选填.
}
