/*
 * Holds a notice list: data pairs an int count with notices. Each notice carries its type, read
 * state, titles, link, push counts and sender fields. Callers read these public fields directly,
 * since the nested types have no methods.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;

public class NoticeListResp extends BaseResponse2 {

    public NoticeList data;

    /**
     * Unlike the nested types in the other files here, NoticeList and Notice do not implement
     * Serializable.
     */
    public class NoticeList {
        public int count;
        public List<Notice> list;
    }

    public class Notice {
       public String id;
        /**
         * type and busi_type are ints, so unset values read as 0; is_read is a boolean, so it
         * starts as false.
         */
        public int type; // 类型
        public boolean is_read;
        public String title; //标题
        public String sub_title; // 副标题
        public String url; // 链接
        public String module_id; // 模块Id
        public String created;
        public String send_count; // 推送总人数
        public String read_count; // 推送阅读人数
        public String updated;
        public int busi_type; //业务类型
        public String uid; // 推送人id
        public String ext_id; // 任务ext_id
        public String push_type ;//推送类型
        public String channel; // 推送渠道
        public String important; // 是否重要
        public String  account_type; // 角色类型
        public String content;
        public String pic;

    }
}
