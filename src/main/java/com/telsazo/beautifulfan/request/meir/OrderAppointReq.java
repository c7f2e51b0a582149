/*
 * Request parameters of string identifiers and day, plus an int isGroupOn that defaults to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class OrderAppointReq extends RequestParams {
  public String sid;
public String	tid;
public String time_id;
public String day;
public String service_id;
public String coupon_id; // 优惠劵ID
  public  int  isGroupOn;
}
