/*
 * Goods list response: GoodsListData pairs a count string with a list of GoodsListItemInfo rows.
 * Every row field is a string except sold_out, which is an int.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

public class GoodsListInfo extends BaseResponse2 {

    public GoodsListData data;

    public class GoodsListData implements Serializable {
            public String count;
            public List<GoodsListItemInfo> list;
    }

    public class GoodsListItemInfo implements  Serializable{
        public String id;
        public String title;
        public String image;
        public String price_market;
        public String price;
        public String state;
        public String sort;
        public String view_sales;
        public String view_count;
        public String gid;
        public String isGroupOn;
        public String score;
        public String type;
        public String sub_title;
        public String title_operate;
        public String memo;

        /**
         * Being an int, sold_out reads 0 when never set, while the string fields read null.
         */
        public int sold_out;
    }
}
