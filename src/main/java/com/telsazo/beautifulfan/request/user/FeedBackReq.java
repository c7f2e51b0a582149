/*
 * Carries two Strings, content and contact, each null until the caller sets it.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 意见反馈请求
 */
public class FeedBackReq extends RequestParams {
    public String content; // 反馈内容
    public String contact; // 反馈联系人

}
