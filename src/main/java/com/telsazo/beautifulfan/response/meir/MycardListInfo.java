/*
 * Holds a card list: data pairs a count string with card items whose fields match MyCardInfo's
 * detail type, without the use list.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class MycardListInfo extends BaseResponse2 {
     public  MycardListData data;


    /**
     * A separate class from MyCardInfo.CardDetailInfo, so a field added to one is not added to the
     * other.
     */
    public class MycardListItemInfo implements Serializable{
          public String id;
          public String store_nick;
          public String goods_title;
          public String image;
          public String store_title;
          public String times_remain;
          public String price;
          public String times_service;
          public String state;
    }

    public class MycardListData implements Serializable {
        public String count;
        public List<MycardListItemInfo> list;
    }
}
