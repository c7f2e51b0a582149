package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class BeaticianListData implements Serializable {

    final BeaticianListInfo owner;

    public BeaticianListData(BeaticianListInfo owner) {
        this.owner = owner;
    }


    /**
     * count is a string and is not tied to list.size().
     */
    public String count;
    public List<BeaticianInfo> list;

}
