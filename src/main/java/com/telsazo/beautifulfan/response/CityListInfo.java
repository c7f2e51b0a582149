/*
 * Response wrapper whose data is a list of CityItemInfo entries, each pairing an id with a title,
 * both held as strings.
 */
package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表
 */
public class CityListInfo extends  BaseResponse2 implements Serializable{

	public List<CityItemInfo> data;

    /**
     * 城市
     */
    public class CityItemInfo implements Serializable{
        public String id;
        public String title;
    }
}
