/*
 * Models a store's theme posts: data holds a count and a list of ThemeInfo posts, each with
 * author, update time, text, praise data and image URLs.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

/**
 * Response: 店铺主题列表
 */
public class ThemeListInfo extends BaseResponse2 {
    public ThemeListData data;

    public class ThemeListData implements Serializable {
        public String count;
        public List<ThemeInfo> list;
    }

    /** praise is a count as text, is_praise "1" when this user praised it */
    public class ThemeInfo implements Serializable {
        public String id;
        public String user_image;
        public String username;
        public String updated;
        public String content;
        public String praise;
        public String is_praise;
        /**
         * Each string is one image URL for the post; the list stays null if never assigned.
         */
        public List<String> imgurl;
    }
}
