package com.jj.o5wang.bookinfo.helper;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Returns a view of len items from start only when size > start + len. Otherwise the list
     * itself is returned, including null. Size 10, start 2, len 3 gives items 2 to 4. Size 5,
     * start 2, len 3 returns all 5.
     */
    public static <T> List<T> subList(List<T> list, int start, int len) {
        if (list != null &&
                list.size() > len + start) {
            return list.subList(start, start + len);
        }

        return list;
    }

    public static <T> boolean isEmpty(List<T> mbiRecords) {
        return mbiRecords == null || mbiRecords.size() == 0;
    }

    public static <T> boolean isNotEmpty(List<T> mbiRecords) {
        return !isEmpty(mbiRecords);
    }

    /**
     * A null list becomes a new empty list; any other list is returned as it is.
     */
    public static <T> List<T> emptyToEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
