/*
 * Wraps a rush project list response whose data type declares no fields, so data holds no values.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class MeirProjRushListInfo extends BaseResponse2 {

    public MeirProjRushListData data;

    public class MeirProjRushListData implements Serializable {
    }
}
