/*
 * Response wrapper that adds a MarkNewListData payload, declared as a non-static inner class, to
 * BaseResponse2.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class MarkNewListInfo extends BaseResponse2 {

    public MarkNewListData data;

    public class MarkNewListData implements Serializable {
    }
}
