/*
 * Models the home-page response. MainIndexData is the single payload, and every other nested class
 * is one of its parts, reached through its fields. services, stores and techs are maps from a
 * string key to a list. news, banner, groupon_pic and activity are plain lists, while ad, msgbox,
 * marketing and groupon are single objects, and MarketingShareInfo sits one level further down,
 * under marketing. All nested types are non-static inner classes, so each instance holds a
 * reference to an enclosing MainIndexFreeInfo, and Java serialization of one also writes that
 * outer object.
 */
package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class MainIndexFreeInfo extends BaseResponse2 implements Serializable{

	public MainIndexData data;

    /**
     * Entry in MainIndexData.activity; act_type, busi_type and state are kept as strings, so any
     * check on them has to compare text.
     */
    public class MainIndexActivity implements Serializable {
        public String act_type;
        public String busi_type;
        public String service_id;
        public String image;
        public String link;
        public String state;
        public String id;
        public String title;
        public String memo;
    }

    public class MainIndexAd implements Serializable {
        public String created;
        public String image;
        public String url;
        public String id;
        public String title;
        public String type;
        public String img_app;
        public String desc;

        @Override
        public String toString() {
            // Prints every string field. New fields must be added here by hand to show
            // up.
            return "MainIndexAd{" +
                    "created='" + created + '\'' +
                    ", image='" + image + '\'' +
                    ", url='" + url + '\'' +
                    ", id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", img_app='" + img_app + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    public class MainIndexBanner implements Serializable {
        public String id;
        public String title;
        public String image;
        public String url;
        public String share_title;
        public String share_desc;
        public String share_image;
    }

    public class MainIndexData implements Serializable {
        public String h5_url;//H5地址
        /**
         * Each string key maps to a list, so one key can hold zero or many services; Map.get
         * returns null for a key that is absent, not an empty list.
         */
        public Map<String, List<MainIndexService>> services;//项目数据

        public List<MainIndexNews> news;//新闻列表

        public List<String> module;//哪些模块有数据

        public MainIndexAd ad;

        public MainIndexMsgBox msgbox;

        public MainIndexMarketing marketing;

        /**
         * Has the same keyed-list shape as services, so a lookup with an unknown key also returns
         * null.
         */
        public Map<String, List<MainIndexStore>> stores;//门店数据

        public Map<String, List<MainIndexTech>> techs;//美容师数据
        /**
         * This is a raw List, so its elements come back as Object and need a cast before use.
         */
        public List sort;
        public MainIndexGroupon groupon;

        public List<MainIndexBanner> banner;
        public List<MainIndexGrouponPic> groupon_pic;
        public List<MainIndexActivity> activity;

        /**
         * 团详情
         */
        public String rec_url;//团详情页
    }

    public class MainIndexGroupon implements Serializable {
        /**
         * The count is held as a string, for example "12", and must be parsed before any
         * arithmetic.
         */
        public String count;//订单数量
    }

    public class MainIndexGrouponPic implements Serializable {
        public String image;
    }

    public class MainIndexMarketing implements Serializable {
        public String title;
        public String isShow;
        public String url;
        public String jump_url;
        public String banner_url;

       /**
        * Share details nested under marketing, read as marketing.share_info.share_title and so on.
        */
       public MarketingShareInfo share_info;
    }

    public class MainIndexMsgBox implements Serializable {
        public String ver;
        public String image;
        public String title;
        public String link;
        /**
         * Unlike the string fields here, height and width are ints, so an instance that never sets
         * them reads 0 rather than null.
         */
        public int height;
        public int width;
    }

    public class MainIndexNews implements Serializable {
        public String created;
        public String id;
        public String title;
        public String img_app;
        public String desc;
        public String type;
        public String url;
    }

    public class MainIndexService implements Serializable {
        public String id;
        public String image;
        /**
         * Prices are strings, so compare them only after converting, since text order puts "9"
         * after "10".
         */
        public String price;
        public String price_market;
        public String title;
        public String type;
    }

    public class MainIndexStore implements Serializable {
        public String id;
        /**
         * distance, score and both coordinates are strings, so sorting or placing stores by them
         * needs parsing first.
         */
        public String distance;
        public String title;
        public String nick;
        public String score;
        public String coordinate_x;
        public String coordinate_y;
        public String image;
        public String addr;
    }

    public class MainIndexTech implements Serializable {
        public String name;
        public String image;
        public String score;
        public String id;
        public String service_time;
        public String desc;
        public String store_title;
    }

    public class MarketingShareInfo implements Serializable {
        public String share_title;
        public String share_image;
        public String share_desc;
    }
}
