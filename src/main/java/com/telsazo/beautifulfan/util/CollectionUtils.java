/*
 * Emptiness checks that tolerate null: a null list or array counts as empty, so callers need no
 * separate null check.
 */
package com.telsazo.beautifulfan.util;

import java.util.List;

public class CollectionUtils {

    public static boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty() && list.size() > 0;
    }

    public static boolean hasInts(int[] array) {
        return array != null && array.length > 0;
    }

    public static boolean hasStrings(String[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty() || list.size() == 0;
    }
}
