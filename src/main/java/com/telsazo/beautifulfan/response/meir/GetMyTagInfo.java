/*
 * Response wrapper whose data is a list of MyTagItemInfo entries, each holding only a keyword
 * string.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;
import java.io.Serializable;

public class GetMyTagInfo extends BaseResponse2 {

    public List<MyTagItemInfo> data;

    public class MyTagItemInfo implements Serializable {
        public String keyword;
    }
}
