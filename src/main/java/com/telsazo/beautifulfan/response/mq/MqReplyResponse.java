/*
 * Declares no fields of its own and adds nothing to what BaseResponse2 provides.
 */
package com.telsazo.beautifulfan.response.mq;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class MqReplyResponse extends BaseResponse2{

}
