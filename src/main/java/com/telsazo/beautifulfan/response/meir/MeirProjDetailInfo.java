/*
 * Holds a project detail response. Its data field carries one item with its prices, image lists,
 * explain sections, a nested store block and an optional special activity list. The nested types
 * are public-field holders whose only logic is the toString that both data and store override to
 * print most of their fields. Every nested class is a non-static inner class, so code that builds
 * one directly needs an instance of the enclosing class.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class MeirProjDetailInfo extends BaseResponse2 {

    /**
     * The payload of the response; like any object field it stays null until assigned, so check it
     * before dereferencing.
     */
    public MeirProjDetailData data;

    /**
     * One titled text section of the item; a list of these fills the explain field.
     */
    public class MeirProjDetailExplain implements Serializable {
        public String title;
        public String content;
    }

    public class MeirProjDetailData implements Serializable {
        public String category;
        public String id;
        public String gid;
        /**
         * ecp_type and sold_out are the only int fields here, so they start at 0 rather than null
         * like the String fields.
         */
        public int ecp_type;
        public String title;
        public String title_operate;
        public String sku;
        public String type;
        public String product_type;
        public String sub_title;
        public String desc;
        public int sold_out;
        /**
         * All three prices are strings, so any sum or comparison needs parsing first.
         */
        public String price;
        public String price_market;
        public String price_offline;
        public List<String> images;
        public List<MeirProjDetailExplain> explain;
        public String image;
        public String service_time;
        public String score;
        public String created;
        public MeirProjDetailStore store;
        public String isGroupOn;
        public String view_sales;
        public String sid;
        public String store_title;
        public String memo;
        /**
         * Reuses the item type nested in SuitActivityInfo, so a change to that class changes the
         * shape of this list too.
         */
        public List<SuitActivityInfo.SuitActivityItemInfo> special_activity;

        @Override
        public String toString() {
            return "MeirProjDetailData{" +
                    "category='" + category + '\'' +
                    ", id='" + id + '\'' +
                    ", gid='" + gid + '\'' +
                    ", title='" + title + '\'' +
                    ", title_operate='" + title_operate + '\'' +
                    ", sku='" + sku + '\'' +
                    ", type='" + type + '\'' +
                    ", product_type='" + product_type + '\'' +
                    ", sub_title='" + sub_title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", price='" + price + '\'' +
                    ", price_market='" + price_market + '\'' +
                    ", price_offline='" + price_offline + '\'' +
                    ", images=" + images +
                    ", explain=" + explain +
                    ", image='" + image + '\'' +
                    ", service_time='" + service_time + '\'' +
                    ", score='" + score + '\'' +
                    ", created='" + created + '\'' +
                    ", store=" + store +
                    ", isGroupOn='" + isGroupOn + '\'' +
                    ", view_sales='" + view_sales + '\'' +
                    ", sid='" + sid + '\'' +
                    ", store_title='" + store_title + '\'' +
                    ", special_activity=" + special_activity +
                    '}';
        }
    }

    /**
     * Store block embedded in the detail; coordinate_x, coordinate_y and distance are strings, so
     * any map or distance math must parse them first.
     */
    public class MeirProjDetailStore implements Serializable {

        public String adds;
        public String sid;
        public String title;
        public String nick;
        public String image;
        public String count;
        public String busi_hours;
        public String tel;
        public String coordinate_x;
        public String coordinate_y;
        public String score;
        public String distance;

        @Override
        public String toString() {
            return "MeirProjDetailStore{" +
                    "adds='" + adds + '\'' +
                    ", sid='" + sid + '\'' +
                    ", title='" + title + '\'' +
                    ", nick='" + nick + '\'' +
                    ", image='" + image + '\'' +
                    ", count='" + count + '\'' +
                    ", tel='" + tel + '\'' +
                    ", coordinate_x='" + coordinate_x + '\'' +
                    ", coordinate_y='" + coordinate_y + '\'' +
                    ", score='" + score + '\'' +
                    ", distance='" + distance + '\'' +
                    '}';
        }
    }

}
