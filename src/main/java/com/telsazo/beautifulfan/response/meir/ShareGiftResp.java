/*
 * Models the response carrying the share title, description and image for a gifted item, with no
 * other payload.
 */
package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

import java.io.Serializable;

/**
 * 赠送的分享相关信息
 */
public class ShareGiftResp extends BaseResponse2 {
    public ShareGiftData data;

    public class ShareGiftData implements Serializable{
        public String share_title;
        public String share_desc;
        public String share_image;
    }
}
