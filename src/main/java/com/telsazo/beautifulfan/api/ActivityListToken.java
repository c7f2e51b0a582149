/*
 * Gson type token that captures List<MainIndexFreeInfo.MainIndexActivity>, so MainIndexParser can
 * turn the "activity" array into typed elements.
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;
import com.telsazo.beautifulfan.response.MainIndexFreeInfo;

import java.util.List;

class ActivityListToken extends TypeToken<List<MainIndexFreeInfo.MainIndexActivity>> {
    final MainIndexParser owner;

    ActivityListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
