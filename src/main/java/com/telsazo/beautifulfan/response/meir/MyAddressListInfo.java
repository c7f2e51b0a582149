/*
 * Holds a delivery address list: data pairs a count string with address items, each having three
 * area levels, a detail line, receiver, contact and an is_default flag. MyOrderListInfo reuses the
 * item type as an order's express address, so changing it changes that response too.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class MyAddressListInfo extends BaseResponse2 {
    public MyAddressListData data;
       public class MyAddressListData implements Serializable{
           public String count;
           public List<MyAddressListItemInfo> list;
    }

    public class MyAddressListItemInfo implements Serializable{
        public String area1;
        public String id;
        public String uid;
        public String receiver;
        public String contact;
        public String area2;
        public String area3;
        public String detail;
        /**
         * An int, so an unset value reads as 0.
         */
        public int is_default;
        public String created;
        public String updated;

        @Override
        public String toString() {
            return "MyAddressListItemInfo{" +
                    "area1='" + area1 + '\'' +
                    ", id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", receiver='" + receiver + '\'' +
                    ", contact='" + contact + '\'' +
                    ", area2='" + area2 + '\'' +
                    ", area3='" + area3 + '\'' +
                    ", detail='" + detail + '\'' +
                    ", is_default='" + is_default + '\'' +
                    ", created='" + created + '\'' +
                    ", updated='" + updated + '\'' +
                    '}';
        }
    }
}
