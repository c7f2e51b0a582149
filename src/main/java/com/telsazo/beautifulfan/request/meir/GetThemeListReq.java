/*
 * Paging request parameters where category is an int, like offset, and both default to 0.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class GetThemeListReq extends RequestParams {
    public int offset;
    public int category;
}
