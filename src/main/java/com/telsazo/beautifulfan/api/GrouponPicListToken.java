/*
 * Gson type token that captures List<MainIndexFreeInfo.MainIndexGrouponPic>, so MainIndexParser
 * can turn the "groupon_pic" array into typed elements.
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.util.List;

class GrouponPicListToken extends TypeToken<List<MainIndexFreeInfo.MainIndexGrouponPic>> {
    final MainIndexParser owner;

    GrouponPicListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
