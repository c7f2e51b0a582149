/*
 * Filters by state and pages by offset and count; all three ints start at 0 unless set, and 0 is
 * not one of the listed states.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetMyorderListRequest extends RequestParams{
    public int state;   //state	状态：1—待付款；2—待使用/待分享；3—退款单；4—待评价；5—已完成
    public int offset;   // 偏移量
    public int count;    //	请求数量
}
