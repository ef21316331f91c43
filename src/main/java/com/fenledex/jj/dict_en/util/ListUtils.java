/*
 * Null-tolerant list helpers: a clamped sub-list view, and empty checks that treat null as empty.
 */
package com.fenledex.jj.dict_en.util;

import java.util.List;

public class ListUtils {
    public static <T> List<T> subList(List<T> from, int startIndex, int count) {
        // Size 10, start 2, count 5 gives [2,7); start 8 falls to the tail [8,10); size 3, start 5
        // gives an empty view.
        if (from != null && from.size() > startIndex + count) {
            from = from.subList(startIndex, startIndex + count);
        } else if (from != null && startIndex > 0) {
            from = from.subList(Math.min(startIndex, from.size()), from.size());
        }
        return from;
    }

    public static <T> boolean isEmpty(List<T> from) {
        return from == null || from.size() == 0;
    }

    public static <T> boolean isNotEmpty(List<T> from) {
        return !isEmpty(from);
    }
}
