/*
 * Gson type token that captures List<MainIndexFreeInfo.MainIndexStore>, so MainIndexParser can
 * read every key starting with "store".
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.util.List;

class StoreListToken extends TypeToken<List<MainIndexFreeInfo.MainIndexStore>> {
    final MainIndexParser owner;

    StoreListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
