package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class GetCodeData implements Serializable {

    final GetXfCodeResult owner;

    public GetCodeData(GetXfCodeResult owner) {
        this.owner = owner;
    }

    public String service_start;
    public String title;
    public String sid;
    public String addr;
    /**
     * Coordinates are strings. Parse them before map use.
     */
    public String coordinate_x;
    public String coordinate_y;
    public String id;
    public String tel;
    public String store_title;
    /**
     * count, code and state are all strings. Numeric checks need parsing first.
     */
    public String count;
    public String code;
    public String state;

}
