/*
 * Reports a follow state: whether the user is followed, and the id it applies to.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class MqFollowUserResponse extends BaseResponse2{

    public boolean has_followed;
    public String id;
}
