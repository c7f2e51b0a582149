/*
 * Response wrapper whose list reuses the MeirProjDetailData type nested in MeirProjDetailInfo, so
 * a change to that type reshapes this response too.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

public class GetSelByGoodsInfo extends BaseResponse2 {
    public GetSelByGoodsData data;

    public class GetSelByGoodsData implements Serializable {
        public List<MeirProjDetailInfo.MeirProjDetailData> list;
    }
}
