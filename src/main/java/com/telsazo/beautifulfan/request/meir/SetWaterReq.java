/*
 * Pairs an int part, 0 unless set, with the String value to apply to it.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 首页背景墙配置类
 */
public class SetWaterReq extends RequestParams {
    public int part;    // 配置哪部分
    public String value; // 重点配置
}
