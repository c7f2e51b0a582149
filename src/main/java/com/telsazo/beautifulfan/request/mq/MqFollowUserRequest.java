/*
 * Carries only target_uid, and nothing here checks that it is filled.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqFollowUserRequest extends RequestParams {
    public String target_uid;// 要关注的用户id.必填.

}
