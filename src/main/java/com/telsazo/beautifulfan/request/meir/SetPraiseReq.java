/*
 * Has one public String id, which stays null until the caller assigns it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 美容馆 评论点赞请求
 */
public class SetPraiseReq extends RequestParams {
    public String id;
}
