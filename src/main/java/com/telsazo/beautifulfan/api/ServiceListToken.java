/*
 * Gson type token that captures List<MainIndexFreeInfo.MainIndexService>, so MainIndexParser can
 * read every key starting with "service".
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.util.List;

class ServiceListToken extends TypeToken<List<MainIndexFreeInfo.MainIndexService>> {
    final MainIndexParser owner;

    ServiceListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
