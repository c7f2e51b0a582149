/*
 * Response wrapper for a list of BeaticianInfo records plus a count string; nothing here ties
 * count to list.size().
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

public class BeaticianListInfo  extends BaseResponse2{


    public BeaticianListData data;

    public class BeaticianListData implements Serializable {
        public String count;
        public List<BeaticianInfo> list;
    }
}
