/*
 * Holds a plain message list: data pairs a count string with the list of message items.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

public class MsgListInfo extends BaseResponse2 {

    public MsgListData data;

    public class MsgListData implements Serializable {
        public String count;
        public List<MsgListItemInfo> list;
    }

    /** created in epoch seconds, is_read "0" or "1" */
    public class MsgListItemInfo implements Serializable {
        public String id;
        public String type;
        public String title;
        public String content;
        /**
         * A string of epoch seconds; after parsing, multiply by 1000 before handing it to Java
         * APIs that take milliseconds, so 1700000000 becomes 1700000000000.
         */
        public String created;
        /**
         * A string rather than a boolean, so test it with equals("1") instead of treating it as a
         * flag.
         */
        public String is_read;
    }
}
