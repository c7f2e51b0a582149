/*
 * Gson type token for List<String>, used by MainIndexParser for the "sort" array.
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SortListToken extends TypeToken<List<String>> {
    final MainIndexParser owner;

    SortListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
