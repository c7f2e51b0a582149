/*
 * Request parameters of three strings, title, content and images, each null until assigned.
 */
package com.telsazo.beautifulfan.request.meir;

import com.telsazo.beautifulfan.listing.RequestParams;

public class AddThemeReq extends RequestParams {
    public String title;
    public String content;
    public String images;
}
