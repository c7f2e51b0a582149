package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

/**
 * 美修日志
 */
public class BeautyLogInfo extends BaseResponse2 {



    /**
     * Holds the single payload object for the log response.
     */
    public BeautyLogData data;

    /** start is the first log time in epoch seconds */
    public class BeautyLogData implements Serializable {
        public String count;
        public String start;
        public List<BeautyLogItem> list;
    }

    /** part "1" eye, "2" face, "3" hand */
    public class BeautyLogItem implements Serializable {
        public String created;
        public String title;
        public String content;
        public String value;
        public String part;
    }
}
