/*
 * Response wrapper that adds a GroupListData payload, a non-static inner class, on top of
 * BaseResponse2.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class GroupListInfo extends BaseResponse2 {
    /**
     * 团购售卖列表
     */

    public GroupListData data;

    public class GroupListData implements Serializable {
    }
}
