/*
 * Response wrapper whose GetCodeData payload combines a code, its state and count with a store
 * title, address, phone and coordinates, all as strings. coordinate_x and coordinate_y must be
 * parsed before they can be used as numbers.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;
import java.io.Serializable;

public class GetXfCodeResult extends BaseResponse2 {

    public GetCodeData data;

    public class GetCodeData implements Serializable {
        public String service_start;
        public String title;
        public String sid;
        public String addr;
        public String coordinate_x;
        public String coordinate_y;
        public String id;
        public String tel;
        public String store_title;
        public String count;
        public String code;
        public String state;
    }
}
