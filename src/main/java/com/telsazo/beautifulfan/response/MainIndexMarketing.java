package com.telsazo.beautifulfan.response;

import java.io.Serializable;

public class MainIndexMarketing implements Serializable {

    final MainIndexFreeInfo owner;

    public MainIndexMarketing(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String title;
    /**
     * isShow is a string, not a boolean, so compare its text value.
     */
    public String isShow;
    public String url;
    public String jump_url;
    public String banner_url;


   /**
    * The share info points to the same root response as this object.
    */
   public MarketingShareInfo share_info;

}
