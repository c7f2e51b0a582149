/*
 * Serializable base for request objects that fills city id and version from the MyApplication
 * singleton at construction; requestUrl starts null.
 */
package com.telsazo.beautifulfan.listing;

import com.telsazo.beautifulfan.MyApplication;

import java.io.Serializable;

public class RequestParams implements Serializable {

	public String cityId;
	public String requestUrl;
	public String version;

	public RequestParams() {
		cityId = MyApplication.getInstance().getCityId();
		version = MyApplication.getInstance().getVersion();
	}
}
