/*
 * Request parameters made of three strings, sid, tid and day, each null until assigned.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetScheduleTimeReq extends RequestParams {
    public String sid;
    public String tid;
    public String day;
}
