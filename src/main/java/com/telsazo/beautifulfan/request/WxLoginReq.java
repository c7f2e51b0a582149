/*
 * Holds a login code and a JPush registration id; toString prints both quoted, showing null when
 * unset.
 */
package com.telsazo.beautifulfan.request;

import com.telsazo.beautifulfan.listing.RequestParams;

public class WxLoginReq extends RequestParams {

	public String code;
	// 极光push获取注册regid
	public String registration_id;

	@Override
	public String toString() {
		return "WxLoginReq{" +
				"code='" + code + '\'' +
				", registration_id='" + registration_id + '\'' +
				'}';
	}
}
