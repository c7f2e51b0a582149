/*
 * Models the store-list response, whose data field is a single StoreItemData object.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

//店铺列表
public class StoreListInfo extends BaseResponse2 {
    public StoreItemData data;

    public class StoreItemData implements Serializable {
    }
}
