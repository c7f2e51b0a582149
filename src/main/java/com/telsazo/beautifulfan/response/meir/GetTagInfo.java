/*
 * Response wrapper whose data is a list of TagItemInfo entries; unlike GetMyTagInfo, each tag here
 * also carries an id.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;
import java.io.Serializable;

public class GetTagInfo extends BaseResponse2 {
    public List<TagItemInfo> data;

    public class TagItemInfo implements Serializable {
        public String id;
        public String keyword;
    }
}
