/*
 * Gson type token that captures List<MainIndexFreeInfo.MainIndexNews>, so MainIndexParser can turn
 * the "news" array into typed elements.
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.util.List;

class NewsListToken extends TypeToken<List<MainIndexFreeInfo.MainIndexNews>> {
    final MainIndexParser owner;

    NewsListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
