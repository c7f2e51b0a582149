/*
 * Holds a product order list: data pairs a count with items. Each item has a ShopDetailItemInfo
 * store, an express block with money and tracking fields, and a goods list of ordered products
 * with their counts and prices.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class MyProductListInfo extends BaseResponse2 {
    public MyProductListData data;


    public class MyProductListData implements Serializable{
        public String count;
        public List<MyProductListItemInfo> list;
    }

    public class MyProductListServiceItem implements Serializable{
        public String goods_id;
        public String image;
        public String count;
        public String state;
        public String price;
        public String goods_title;
        public String id;
        public String sub_title;
    }

    public class MyProductListExpress implements  Serializable{
        public String id;
        public String receiver;
        public String contact;
        /**
         * The money fields here are strings, so order_money and express_money can be added only
         * after parsing; "10.00" plus "5.00" as strings would concatenate to "10.005.00".
         */
        public String order_busi_money;
        public String order_money;
        public String express_type;
        public String express_no;
        public String express_name;
        public String express_money;
        public String state;
    }

    public class MyProductListItemInfo implements Serializable{
        public ShopDetailItemInfo store;
        public String state;//状态
        public String id;
        public String tel;
        public String busi_type;
        public String sn;
        public MyProductListExpress express;
        public List<MyProductListServiceItem> goods;
    }

}
