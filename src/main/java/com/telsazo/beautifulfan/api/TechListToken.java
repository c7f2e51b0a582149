/*
 * Gson type token that captures List<MainIndexFreeInfo.MainIndexTech>, so MainIndexParser can read
 * every key starting with "tech".
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.util.List;

class TechListToken extends TypeToken<List<MainIndexFreeInfo.MainIndexTech>> {
    final MainIndexParser owner;

    TechListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
