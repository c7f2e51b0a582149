/*
 * Holds one address across eight public fields and renders all of them in toString.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

public class SetAddressReq extends RequestParams {
    public String id; // 更新地址ID，增加地址时，这个值为空
    public String receiver; // 收货人
    public String contact; // 联系方式
    public String area1; // 省
    public String area2; // 市
    public String area3; // 区
    public String detail; // 详细地址，具体到门牌号
    /**
     * Reads 0 unless set, which is neither 1 nor 2.
     */
    public int is_default; // 是否默认地址：1-默认；2-非默认地址

    /**
     * Lists area1 first, then id, then the rest; Strings are quoted, so a null id prints as
     * id='null', while is_default prints bare, as is_default=1.
     */
    @Override
    public String toString() {
        return "SetAddressReq{" +
                "area1='" + area1 + '\'' +
                ", id='" + id + '\'' +
                ", receiver='" + receiver + '\'' +
                ", contact='" + contact + '\'' +
                ", area2='" + area2 + '\'' +
                ", area3='" + area3 + '\'' +
                ", detail='" + detail + '\'' +
                ", is_default=" + is_default +
                '}';
    }
}
