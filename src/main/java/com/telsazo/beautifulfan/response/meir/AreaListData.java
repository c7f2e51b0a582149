package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class AreaListData implements Serializable{

    final AreaListInfo owner;

    public AreaListData(AreaListInfo owner) {
        this.owner = owner;
    }

    /**
     * The totals are strings. Nothing here keeps them equal to list.size().
     */
    public String tech_count;
    public String count;
    public List<AreaItemInfo> list;

}
