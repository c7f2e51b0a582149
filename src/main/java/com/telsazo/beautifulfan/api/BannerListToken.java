/*
 * Gson type token that captures List<MainIndexFreeInfo.MainIndexBanner>, so MainIndexParser can
 * turn the "banner" array into typed elements.
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.util.List;

class BannerListToken extends TypeToken<List<MainIndexFreeInfo.MainIndexBanner>> {
    final MainIndexParser owner;

    BannerListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
