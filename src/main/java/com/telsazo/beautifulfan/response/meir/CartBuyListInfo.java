/*
 * Models a cart response on two levels: CartBuyData holds CartBuyGroup entries, and each group
 * holds its own list of CartBuyInfo items. Both levels carry an isRoot flag that their
 * constructors set, 1 for a group and 0 for an item. Code holding a mix of the two can therefore
 * tell them apart by that int alone.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;
import java.util.List;

public class CartBuyListInfo extends BaseResponse2 {

    public CartBuyData data;

    public class CartBuyData implements Serializable {
        public List<CartBuyGroup> list;
    }

    public class CartBuyGroup implements Serializable {
        /**
         * This is the only place where isRoot becomes 1, so every group built through this
         * constructor reports itself as a parent.
         */
        public CartBuyGroup() {
            isRoot = 1;
        }

        public String name;
        public int ecp_type;

        public String memo;
        public List<CartBuyInfo> list;
        public int isRoot;// 是父节点，还是子节点
    }

    public class CartBuyInfo implements Serializable{
        /**
         * Sets isRoot to 0, which is also the int default, so an item reads as a child either way.
         */
        public CartBuyInfo() {
            isRoot = 0;
        }

        public String count;
        public String id;
        public String goods_id;
        public String type;
        public String product_type;
        public String image;
        public String price;
        public String price_market;
        public String title;
        /**
         * Because sold_out is an int, an item that never sets it reads 0.
         */
        public int sold_out;
        public String sub_title;
        public int belong_ecp_type;
        public String title_operate;
        public int isRoot;

        @Override
        public String toString() {
            // Leaves out sold_out and belong_ecp_type. New fields must be added here by hand to
            // appear in the output.
            return "CartBuyInfo{" +
                    "count='" + count + '\'' +
                    ", id='" + id + '\'' +
                    ", goods_id='" + goods_id + '\'' +
                    ", type='" + type + '\'' +
                    ", product_type='" + product_type + '\'' +
                    ", image='" + image + '\'' +
                    ", price='" + price + '\'' +
                    ", price_market='" + price_market + '\'' +
                    ", title='" + title + '\'' +
                    ", sub_title='" + sub_title + '\'' +
                    ", title_operate='" + title_operate + '\'' +
                    ", isRoot=" + isRoot +
                    '}';
        }
    }
}
