/*
 * Models the service category list: data is a list of categories, each with an id, an image and a
 * title kept as strings.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response: 服务类型列表
 */
public class ServiceCategoryListInfo extends BaseResponse2{
    public List<ServiceCategoryInfo> data;

    public class ServiceCategoryInfo implements Serializable{
        public String id;
        public String image;
        public String title;
    }
}
