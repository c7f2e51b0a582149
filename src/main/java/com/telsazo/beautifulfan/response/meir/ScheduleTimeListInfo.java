/*
 * Models a technician's bookable slots as a list of date, time and uinfo entries; the item class
 * is static, so it can be built without an outer response.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Response:技师可预约安排
 */

public class ScheduleTimeListInfo extends BaseResponse2{
    public static class ScheduleTimeItemInfo implements Serializable{
        public String dt_date;
        public String dt_time;
        public String uinfo;
    }

    public List<ScheduleTimeItemInfo> data;
}
