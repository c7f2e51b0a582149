package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class GoodsListData implements Serializable {

        /**
         * Items in the list also point to GoodsListInfo, not to this object.
         */
        final GoodsListInfo owner;

        public GoodsListData(GoodsListInfo owner) {
            this.owner = owner;
        }


        public String count;
        public List<GoodsListItemInfo> list;


}
