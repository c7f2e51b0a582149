package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MarketingShareInfo implements Serializable {

    final  MainIndexFreeInfo owner;

    /**
     * The owner is the home root, not the MainIndexMarketing holding this object.
     */
    public MarketingShareInfo(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String share_title;
    public String share_image;
    public String share_desc;
}
