/*
 * Request parameters with one int is_read field, 0 unless the caller changes it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetReadMsgReq extends RequestParams {
   public int is_read;
}
