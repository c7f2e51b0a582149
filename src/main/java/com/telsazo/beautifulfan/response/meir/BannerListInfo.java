/*
 * Response wrapper that adds a BannerData payload, a non-static inner class, on top of
 * BaseResponse2.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class BannerListInfo extends BaseResponse2 {
    /**
     * 轮播图信息
     */

    public BannerData data;

    public class BannerData implements Serializable {
    }
}
