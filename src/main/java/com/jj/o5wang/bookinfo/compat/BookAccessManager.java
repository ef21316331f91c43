/*
 * Maps a book to an only-id, and an only-id to an optional search key, in two static tables shared
 * by the whole process. Every method derives the book key the same way: bookid when it is
 * positive, otherwise bookid2.hashCode() when bookid2 is non-null. Writers and readers must
 * therefore pass matching arguments to reach the same entry.
 */
package com.jj.o5wang.bookinfo.compat;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class BookAccessManager {

    /**
     * Keyed by the derived book key, so a later access with the same key overwrites the stored
     * only-id.
     */
    private static SparseArray<String> sBookOnlyIdPair = new SparseArray<>();
    private static Map<String, String> sOnlyIdSearchKeyPair = new HashMap<>();

    public static void access(int bookid, String bookid2, String onlyid) {
        access(bookid, bookid2, onlyid, null);
    }

    public static int newBookId(int bookid, String bookid2){
        int newId = bookid;
        if(bookid <= 0 && bookid2 != null){
            newId = bookid2.hashCode();
        }
        return newId;
    }

    /**
     * With bookid 0 and bookid2 "abc", the key becomes "abc".hashCode(), which is 96354. A null or
     * empty searchKey drops any search key already kept for onlyid.
     */
    public static void access(int bookid, String bookid2, String onlyid, String searchKey) {
        if (bookid <= 0 && bookid2 != null) {
            bookid = bookid2.hashCode();
        }
        sBookOnlyIdPair.put(bookid, onlyid);

        if (!TextUtils.isEmpty(searchKey)) {
            sOnlyIdSearchKeyPair.put(onlyid, searchKey);
        } else {
            sOnlyIdSearchKeyPair.remove(onlyid);
        }
    }

    public static String query(int bookid, String bookid2) {
        if (bookid <= 0 && bookid2 != null) {
            bookid = bookid2.hashCode();
        }
        return sBookOnlyIdPair.get(bookid);
    }

    public static Pair<String, String> queryV2(int bookid, String bookid2) {
        if (bookid <= 0 && bookid2 != null) {
            bookid = bookid2.hashCode();
        }
        // The search key is looked up only when an only-id was found, so an unknown book yields a
        // pair of two nulls.
        String onlyid = sBookOnlyIdPair.get(bookid);
        String searchKey = null;
        if (onlyid != null) {
            searchKey = sOnlyIdSearchKeyPair.get(onlyid);
        }
        return new Pair<>(onlyid, searchKey);
    }

}
