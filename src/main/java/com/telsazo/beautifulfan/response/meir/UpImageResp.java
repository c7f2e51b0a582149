package com.telsazo.beautifulfan.response.meir;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/** 上传图片结果 */
public class UpImageResp extends BaseResponse2 {
    /**
     * 服务器的图片地址
     */
    public String data;
}
