/*
 * Models the message center response: data holds one top message, an int count and a list of
 * message types. Each type carries its latest notice and an int unread counter. TopCenter and
 * MsgCenterNotice share nearly the same fields, but only TopCenter has the boolean is_read. Every
 * value is a public field on a non-static inner class with no behavior.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class MsgCenterListResp extends BaseResponse2 {

    public class TopCenter implements Serializable{
        public String id;
        public String title;
        public String content;
        public String type;
        /**
         * A boolean, so it starts as false, unlike the String fields, which start as null.
         */
        public boolean is_read;
        public String pic;
        public String url;
        public String module_id;
        public String created;
        public String send_count;
        public String read_count;
        public String updated;
        public String busi_type;
        public String uid;
        public String ext_id;
        public String push_type;
        public String channel;
        public String important;
    }

    public class MsgCenterTypes implements Serializable{
        public String id;
        public String created;
        public String updated;
        public String state;
        public String name;
        public String icon;
        public String desc;
        public String sort;
        /**
         * Latest notice for this type; as an object field it may be null, so check it before
         * reading its fields.
         */
        public MsgCenterNotice notice;
        /**
         * An int, so an unset counter reads as 0, the same as a type with no unread messages.
         */
        public int unread;
    }

    public class MsgCenterNotice implements Serializable{
            public String id;
            public String title;
            public String content;
            public String type;
            public String pic;
            public String url;
            public String created;
            public String send_count;
            public String read_count;
            public String updated;
            public String busi_type;
            public String uid;
            public String ext_id;
            public String push_type;
            public String channel;
            public String important;
    }

    public MsgCenterListInfo data;

    public class MsgCenterListInfo implements Serializable{
        public TopCenter top;

        /**
         * count is an int here, while MsgListData and most other list responses in this package
         * keep count as a String.
         */
        public int count;
        public List<MsgCenterTypes> list;


    }
}
