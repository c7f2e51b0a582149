/*
 * Response wrapper whose data is a single BeaticianInfo, the same type the list response uses.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 *
 *   美容师详情
 */
public class BeauticianDetailInfo extends BaseResponse2 {

    public BeaticianInfo data;


}
