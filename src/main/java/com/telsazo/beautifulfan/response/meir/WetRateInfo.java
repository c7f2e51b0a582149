/*
 * Models a project-temperature response whose data is a list of static WetRateItemInfo records
 * with id, gid, seq, title, image and memo strings.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response:项目温度
 */
public class WetRateInfo extends BaseResponse2{

    public static class WetRateItemInfo implements Serializable{
        public String id;
        public String gid;
        public String seq;

        public String title;
        public String image;
        public String memo;
    }

    public List<WetRateItemInfo> data;
}
