/*
 * Gson type token for List<String>, used by MainIndexParser for the "module" array.
 */
package com.telsazo.beautifulfan.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ModuleListToken extends TypeToken<List<String>> {
    final MainIndexParser owner;

    ModuleListToken(MainIndexParser mainIndexParser) {
        owner = mainIndexParser;
    }
}
