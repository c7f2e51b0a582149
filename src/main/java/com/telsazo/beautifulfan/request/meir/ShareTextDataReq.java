/*
 * Carries one int type; left unset it holds 0, which the listed types do not include.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class ShareTextDataReq extends RequestParams {
    public int type;    //类型：8-首页；9-技师列表；10-美容院列表；11-积分商城；12-美容馆；13-抢购
}
