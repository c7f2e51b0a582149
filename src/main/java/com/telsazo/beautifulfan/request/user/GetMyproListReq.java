/*
 * count defaults to 10 and offset to 0, so offset 10 asks for the second ten; type reads 0 unless
 * set.
 */
package com.telsazo.beautifulfan.request.user;

import com.telsazo.beautifulfan.listing.RequestParams;

/**
 * 获取我的项目
 */
public class GetMyproListReq extends RequestParams {
    public int count = 10;
    public int offset;
    public int type; // 1-项目；2-卡
}
