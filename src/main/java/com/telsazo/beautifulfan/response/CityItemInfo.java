package com.telsazo.beautifulfan.response;

import java.io.Serializable;

/**
 * 城市
 */
public class CityItemInfo implements Serializable{

    final CityListInfo owner;

    /**
     * This is the only constructor, so an item cannot exist without its CityListInfo.
     */
    public CityItemInfo(CityListInfo owner) {
        this.owner = owner;
    }

    public String id;
    public String title;
}
