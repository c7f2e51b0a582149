/*
 * Response wrapper whose data is a list of LastAppointData entries rather than a single object, so
 * callers must handle an empty list.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.util.List;
import java.io.Serializable;

/**
 *        最后一次预约
 */
public class LastAppointInfo extends BaseResponse2 {

    public List<LastAppointData> data;

    public class LastAppointData implements Serializable {
    }
}
