/*
 * Holds one card's detail: data carries the store, goods, price, remaining and service times,
 * state, and a use list of tech and created pairs.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class MyCardInfo extends BaseResponse2 {
    public  CardDetailInfo data;

    public class CardDetailUse implements Serializable{
           public String tech;
           public String created;
    }

    public class CardDetailInfo implements  Serializable{
          public String id;
          public List<CardDetailUse> use;
          public String store_nick;
          public String goods_title;
          public String image;
          public String store_title;
          /**
           * times_remain and times_service are strings, so parse them before comparing remaining
           * uses against the total.
           */
          public String times_remain;
          public String price;
          public String times_service;
          public String state;
    }
}
