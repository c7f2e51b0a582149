/*
 * Models a response whose data is a list of BeaticianInfo technicians for one beauty project.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;

/**
 * Response:美业项目下技师列表
 */
public class ProjBeaticianListInfo extends BaseResponse2{
    public List<BeaticianInfo> data;
}
