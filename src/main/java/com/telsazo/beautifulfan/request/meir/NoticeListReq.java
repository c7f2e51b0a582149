/*
 * Paging request parameters with a mid string; count defaults to 10 and offset to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class NoticeListReq extends RequestParams {

	public int offset;
	public int count = 10;
	public String mid;
}
