/*
 * Paging and filter parameters: int count and offset both start at 0, with no preset page size.
 * The string filters, through time_id, stay null until set.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetTeacherListReq extends RequestParams {
    public int count ;
    public int offset;
    public String service_id;
    public String sort;
    public String day;
    public String areaId;
    public String sid;
    public String time_id;
}
