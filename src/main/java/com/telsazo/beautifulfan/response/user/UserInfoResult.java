/*
 * Nests a UserInfo two levels down, as data.info, and prints the whole chain through the nested
 * toString methods.
 */
package com.telsazo.beautifulfan.response.user;

import com.telsazo.beautifulfan.listing.BaseResponse2;

public class UserInfoResult extends BaseResponse2 {

    public UserInfoData data;

    @Override
    public String toString() {
        return "UserInfoResult{" +
                "data=" + data +
                '}';
    }

    public class UserInfoData extends BaseResponse2 {

        public UserInfo info;

        @Override
        public String toString() {
            // A null info prints as info=null.
            return "UserInfoData{" + "info=" + info + '}';
        }
    }
}
