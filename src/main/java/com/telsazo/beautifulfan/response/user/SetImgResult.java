/*
 * Wraps a uid, a phone number and an image string in data.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class SetImgResult extends BaseResponse2{
    public SetImgData data;

    /**
     * Package-private type, so only this package can name it.
     */
    class SetImgData{
       public String uid;
        public String tel;
        public String image;
    }
}
