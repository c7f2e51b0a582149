/*
 * Wraps a project list response whose data type declares no fields, so data carries no values of
 * its own.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class MeirProjListInfo extends BaseResponse2 {


    public MeirProjListData data;

    public class MeirProjListData implements Serializable {
    }
}
