package com.telsazo.beautifulfan.response.meir;

import java.io.Serializable;
import java.util.List;

public class GetSelByGoodsData implements Serializable {
    /**
     * The owner is the GetSelByGoodsInfo root response.
     */
    final GetSelByGoodsInfo owner;

    public GetSelByGoodsData(GetSelByGoodsInfo owner) {
        this.owner = owner;
    }

    public List<MeirProjDetailData> list;

}
