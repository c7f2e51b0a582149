/*
 * Wraps a rush project detail response whose data type declares no fields, so data holds no
 * values.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class MeirProjRushDetailInfo extends BaseResponse2 {
    public MeirProjRushDetailData data;

    public class MeirProjRushDetailData implements Serializable {
    }
}
