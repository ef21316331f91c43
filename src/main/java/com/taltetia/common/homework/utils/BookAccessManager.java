package com.taltetia.common.homework.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * 教材访问标识符管理器
 */
public class BookAccessManager {

    /**
     * 规则: bookid -> onlyId
     */
    private static SparseArray<String> sBookOnlyIdPair = new SparseArray<>();

    /**
     * 规则:onlyId -> searchKey
     */
    private static Map<String, String> sOnlyIdSearchKeyPair = new HashMap<>();

    /**
     * 标记一本教材
     *
     * @param bookid  bookid,如果为0或负数,请使用url
     * @param bookUrl url,如果bookid为非0的正整数时,该值可为null
     * @param onlyId  唯一标识符
     */
    public static void access(int bookid, String bookUrl, String onlyId) {
        // Passing null as the search ID also clears any search ID already stored for onlyId.
        access(bookid, bookUrl, onlyId, null);
    }

    /**
     * 获取一个新的bookid
     *
     * @param bookid  bookid,如果为0或负数,请使用url
     * @param bookUrl url,如果bookid为非0的正整数时,该值可为null
     * @return 一个新的bookid
     */
    public static int newBookId(int bookid, String bookUrl) {

        // bookid无效时使用url的hashCode
        if (bookid <= 0 && bookUrl != null) {
            // Same key rule as access and query, so an ID from here finds the same entry. A bookid
            // of 0 or less with a null url is returned unchanged.
            bookid = bookUrl.hashCode();
        }

        return bookid;
    }


    /**
     * 标记一本教材
     *
     * @param bookid       bookid,如果为0或负数,请使用url
     * @param bookUrl      url,如果bookid为非0的正整数时,该值可为null
     * @param onlyId       唯一标识符
     * @param timuSearchId 搜题ID,可以为null,为空时移除该onlyId对应的搜题ID
     */
    public static void access(int bookid, String bookUrl, String onlyId, String timuSearchId) {

        // bookid无效时使用url的hashCode
        if (bookid <= 0 && bookUrl != null) {
            // Both maps are static and held in memory, so records last only as long as the
            // process. A later call with the same key overwrites the earlier onlyId.
            bookid = bookUrl.hashCode();
        }

        // bookid -> onlyId
        sBookOnlyIdPair.put(bookid, onlyId);

        // onlyId -> timuSearchId,timuSearchId为空时移除
        if (!TextUtils.isEmpty(timuSearchId)) {
            sOnlyIdSearchKeyPair.put(onlyId, timuSearchId);
        } else {
            sOnlyIdSearchKeyPair.remove(onlyId);
        }


    }

    /**
     * 通过bookid或url查询一本教材的访问标识符
     *
     * @param bookid  bookid,如果为0或负数,请使用url
     * @param bookUrl bookUrl,如果bookid为非0的正整数时,该值可为null
     * @return 返回当前标识符, null表示没有记录该教材
     */
    public static String query(int bookid, String bookUrl) {

        // bookid无效时使用url的hashCode
        if (bookid <= 0 && bookUrl != null) {
            bookid = bookUrl.hashCode();
        }

        String onlyId = sBookOnlyIdPair.get(bookid);

        return onlyId;
    }


    /**
     * 通过bookid或url查询一本教材的访问标识符
     *
     * @param bookid  bookid,如果为0或负数,请使用url
     * @param bookUrl bookUrl,如果bookid为非0的正整数时,该值可为null
     * @return 返回Pair first是onlyId, second是timuSearchId,前者null表示没有记录该教材
     */
    public static Pair<String, String> queryV2(int bookid, String bookUrl) {

        // bookid无效时使用url的hashCode
        if (bookid <= 0 && bookUrl != null) {
            bookid = bookUrl.hashCode();
        }

        String onlyId = sBookOnlyIdPair.get(bookid);

        String searchKey = null;
        // A search ID is looked up only for a recorded onlyId, so an unknown book gives (null,
        // null).
        if (onlyId != null) {
            searchKey = sOnlyIdSearchKeyPair.get(onlyId);
        }

        return new Pair<>(onlyId, searchKey);
    }

}
