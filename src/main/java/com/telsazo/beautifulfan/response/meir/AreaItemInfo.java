package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;

public class AreaItemInfo implements Serializable{

    final AreaListInfo owner;

    public AreaItemInfo(AreaListInfo owner) {
        this.owner = owner;
    }

    public String id;
    public String area_id;
    public String area_name;
    public String tech_count;
    public String parent_id;
    /**
     * tech_count and count are strings. Parse them before summing across areas.
     */
    public String count;
    public String created;

}
