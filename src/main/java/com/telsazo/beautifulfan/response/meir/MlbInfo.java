package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;
import java.util.LinkedHashMap;

/**
 * Response envelope: the fields from BaseResponse2 plus the payload in data, which is null until
 * assigned.
 */
public class MlbInfo extends BaseResponse2 {
    public MlbData data;

    public class MlbData implements Serializable {
        public String coin;
        public String count;
        /** items grouped by time key, in the server's order */
        public LinkedHashMap<String, List<MlbItemInfo>> list;
    }

    /** type "1" adds coins, "2" spends them */
    public class MlbItemInfo implements Serializable {
        public String type;
        public String title;
        public String num;
    }
}
