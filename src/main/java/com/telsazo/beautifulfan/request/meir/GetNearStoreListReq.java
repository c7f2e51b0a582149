/*
 * Search parameters with int offset and count for paging. Location, area, keyword, sort and filter
 * values are all strings, including latitude, longitude and distance.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetNearStoreListReq extends RequestParams {
    public int offset;
	public int count;
	public String city;
	public String areaId;
	public String latitude;
	public String distance;
	public String longitude;
	public String keyword;
	public String sort;
	public String service_id;
	public String gid;
	public String delivery_type;
}
