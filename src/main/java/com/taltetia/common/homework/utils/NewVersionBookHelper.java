/*
 * Keeps an in-memory map from a book's onlyid to its BookDetail, and uses it to find a later-year
 * edition of the same volume. A SharedPreferences mark lets the new-version prompt be shown once
 * per book. Callers must cache() the detail first, because newestVersionBook returns null for any
 * onlyid that is not cached. hasNoticed then decides whether to prompt, and notice() records the
 * prompt after it is shown.
 */
package com.taltetia.common.homework.utils;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.bookdetail.BookDetail;
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.bean.bookdetail.Volume;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最新版本书籍的帮助类
 */
public class NewVersionBookHelper {

    /**
     * Lasts only for the process and is never evicted; a second cache() for the same onlyid
     * replaces the earlier detail.
     */
    private static Map<String, BookDetail> mCachedBookInfos = new HashMap<>();
    private static final String FILE_SHOW_NEW_VERSION = "file_show_new_version";
    private static final String FILE_SHOW_NEW_VERSION2 = "file_show_new_version2";


    public static void cache(String onlyid, BookDetail bookDetail) {
        mCachedBookInfos.put(onlyid, bookDetail);
    }

    /**
     * Wiping both files lets every book be prompted again.
     */
    public static void clearSp() {
        SpUtil.clear(MyApp.getAppContext(), FILE_SHOW_NEW_VERSION);
        SpUtil.clear(MyApp.getAppContext(), FILE_SHOW_NEW_VERSION2);
    }


    /**
     * 校验是否弹过提示了，只弹一次，不管是哪种提示，如果弹过，就不弹了
     */
    public static boolean hasNoticed(String onlyid, SimpleVersionBook curr, boolean isAnswer) {
        String key = getKey(onlyid, curr, isAnswer);
        String file = getFile(isAnswer);
        // Only the key's presence is checked; the timestamp stored by notice() is never read.
        boolean hasNoticed = SpUtil.contains(MyApp.getAppContext(), key, file);
        boolean hasNewer = false;
        if (!hasNoticed) {
            hasNewer = newestVersionBook(onlyid, curr) != null;
        }
        // True only when no mark exists yet and a newer edition was found, that is, when the
        // prompt should be shown.
        return !hasNoticed && hasNewer;
    }

    /**
     * 如果前面校验通过了，则调用此方法做一个标记
     */
    public static void notice(String onlyid, SimpleVersionBook curr, boolean isAnswer) {
        String key = getKey(onlyid, curr, isAnswer);
        String file = getFile(isAnswer);
        SpUtil.put(MyApp.getAppContext(), key, System.currentTimeMillis(), file);
    }

    /**
     * 获取最新版的书籍
     */
    public static SimpleVersionBook newestVersionBook(String onlyid, SimpleVersionBook curr) {
        if (TextUtils.isEmpty(onlyid) || curr == null) {
            Logger.d("newestVersionBook onlyid == null || SimpleVersionBook == null");
            return null;
        }
        BookDetail bookDetail = mCachedBookInfos.get(onlyid);
        if (bookDetail == null || bookDetail.books == null) {
            Logger.d("newestVersionBook bookDetail == null || bookDetail.books == null");
            return null;
        }
        int currYear = curr.year;
        String currVolumeName = curr.volumes_name;
        List<SimpleVersionBook> newerBooks = new ArrayList<>();
        for (Volume volume : bookDetail.books) {
            // Only strictly later years qualify: with a current year of 2019, volumes from 2019
            // and 2018 are skipped and 2020 is kept.
            if (volume.year <= currYear) {
                continue;
            }
            List<SimpleVersionBook> books = volume.volumes;
            if (books == null || books.size() == 0) {
                continue;
            }
            for (SimpleVersionBook book : books) {
                // Matching by volume name picks the same volume in a later edition;
                // TextUtils.equals treats two null names as equal.
                if (TextUtils.equals(book.volumes_name, currVolumeName)) {
                    newerBooks.add(book);
                }
            }
        }
        Logger.d("newestVersionBook newerBooks.size() == " + newerBooks.size());
        if (newerBooks.size() > 0) {
            Collections.sort(newerBooks, new Comparator<SimpleVersionBook>() {
                @Override
                public int compare(SimpleVersionBook o1, SimpleVersionBook o2) {
                    // Sorting by ascending year puts the nearest later edition first: if 2020 and
                    // 2022 are found, the 2020 book is returned.
                    return o1.year - o2.year;
                }
            });
            return newerBooks.get(0);

        } else {
            return null;
        }
    }


    /**
     * 获取key值
     */
    private static String getKey(String onlyid, SimpleVersionBook curr, boolean isAnswer) {
        // The key is the onlyid alone, so one mark covers the book in both question and answer
        // modes.
        return onlyid;
    }

    /**
     * 获取存储文件名
     */
    private static String getFile(boolean isAnswer) {
        //题目和答案共用同一个文件
        return FILE_SHOW_NEW_VERSION;
    }

}
