/*
 * Holds the whole image in one String, so its length grows with the image.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class SetImgReq extends RequestParams {
    public String img; // base64 图像
}
