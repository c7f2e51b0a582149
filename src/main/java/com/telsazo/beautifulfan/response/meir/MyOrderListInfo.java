/*
 * Holds an order list: data pairs a count with order items. Each order carries lists of
 * technicians and goods, plus an express address that reuses the item type from MyAddressListInfo.
 * Amounts, states and times are all strings, so callers must parse them before any math or
 * comparison.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class MyOrderListInfo extends BaseResponse2 {
    public MyOrderListData data;

    public class MyOrderListTechItem implements Serializable{
        public String tid;
        public String tech_name;
    }

    public class MyOrderListServiceItem implements  Serializable{
        public String title;
        public String image;
        public String price;
        public String price_market;
        public String sub_title;
        public String goods_num;
        public String id;
        public String type;

    }

    public class MyOrderListItemInfo implements Serializable{
        public String sn;
        public String sid;
        public String state;
        /**
         * tech and goods are list fields that stay null until assigned, so check them for null
         * before iterating.
         */
        public List<MyOrderListTechItem> tech;
        public List<MyOrderListServiceItem> goods;
        public String id;
        public String order_market_type;
        public String money;
        public String code_state;
        public String code;
        public String created;
        public String is_evaluate;
        public String service_start;//服务开始
        public String service_end;//服务结束
        public String store_title;//商家
        public String profit;//利润
        public String delivery_type;
        public String tel;//电话
        /**
         * Shares the address item type from MyAddressListInfo, so printing it goes through that
         * type's toString.
         */
        public MyAddressListInfo.MyAddressListItemInfo express;

    }

    public class MyOrderListData implements Serializable {
        public String count;
        public List<MyOrderListItemInfo> list;
    }
}
