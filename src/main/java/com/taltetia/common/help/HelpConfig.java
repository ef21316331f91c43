/*
 * Holds package-wide static state for the book-help and homework-upload flows. This covers the
 * ISBN, the cover and CIP files with their uploaded URLs, content page paths mapped to URLs, and
 * homework photos split into page-numbered and unnumbered sets. A null or empty URL means not yet
 * uploaded, and every check and count below uses that rule. Because everything is static, all
 * callers in the process share the same data until one of the clean methods resets a group.
 */
package com.taltetia.common.help;

import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Config for book help
 *
 */

class HelpConfig {

    /**
     * The private constructor prevents instances; the class is used only through its static
     * members.
     */
    private HelpConfig() {
    }

    static String isbn = "";
    static File bookCover, bookCip;
    static String bookCoverUrl = "", bookCipUrl = "";
    static final List<String> bookContents = new ArrayList<>();
    static final Map<String, String> bookContentUrls = new HashMap<>();

    static int bookid = 0;
    static String bookid2 = "";
    static int typeid = 0;
    static String bookname = "";
    static String subid = "";

    static boolean bookCoverUploaded() {
        return bookCoverUrl != null && bookCoverUrl.length() > 0;
    }

    static boolean bookCipUploaded() {
        return bookCipUrl != null && bookCipUrl.length() > 0;
    }

    /**
     * Returns true for an empty list, because no page is missing a URL.
     */
    static boolean bookContentUploaded() {
        for (int i = 0; i < bookContents.size(); i++) {
            String s = bookContents.get(i);
            String t = bookContentUrls.get(s);
            if (t == null || t.isEmpty())
                return false;
        }
        return true;
    }

    /**
     * Example: contents a, b and c with a URL only for a gives 2.
     */
    static int pendingUploadBookContentCount() {
        int count = 0;
        for (int i = 0; i < bookContents.size(); i++) {
            String s = bookContents.get(i);
            String t = bookContentUrls.get(s);
            if (t == null || t.isEmpty())
                ++count;
        }
        return count;
    }

    static void cleanBookISBN() {
        isbn = "";
    }

    static void cleanBookCover() {
        bookCover = null;
        bookCoverUrl = "";
    }

    static void cleanBookCip() {
        bookCip = null;
        bookCipUrl = "";
    }

    static void cleanBookContents() {
        bookContents.clear();
        bookContentUrls.clear();
    }

    static int fPage = -1;

    static final List<String> fHomeworkPhotos = new ArrayList<>();
    static final Map<String, String> fHomeworkPhotoUrls = new HashMap<>();

    static final List<Integer> homeworkPages = new ArrayList<>();
    static final SparseArray<String> homeworkPhotos = new SparseArray<>();
    static final SparseArray<String> homeworkPhotoUrls = new SparseArray<>();

    /**
     * Pages above 0 go into the page-keyed arrays, where a repeated page replaces the earlier
     * path. A page of 0 or below goes into the unnumbered list, keyed by file path. The empty URL
     * marks the photo as pending upload.
     */
    static void addHomework(int page, String filepath) {
        if (page > 0) {
            homeworkPhotos.put(page, filepath);
            homeworkPhotoUrls.put(page, "");
        } else {
            fHomeworkPhotos.add(filepath);
            fHomeworkPhotoUrls.put(filepath, "");
        }
    }

    /**
     * firstNotFound selects the unnumbered set when true and the page-keyed set when false. An
     * empty set counts as fully uploaded.
     */
    static boolean homeworkUploaded(boolean firstNotFound) {
        if (firstNotFound) {
            for (Map.Entry<String, String> entry : fHomeworkPhotoUrls.entrySet()) {
                String url = entry.getValue();
                if (url == null || url.isEmpty())
                    return false;
            }
        } else {
            for (int i = 0; i < homeworkPhotoUrls.size(); i++) {
                String url = homeworkPhotoUrls.valueAt(i);
                if (url == null || url.isEmpty())
                    return false;
            }
        }
        return true;
    }

    static void deleteHomework(int page, String filepath) {
        if (page > 0) {
            homeworkPhotos.remove(page);
            homeworkPhotoUrls.remove(page);
        } else {
            // List.remove(Object) drops only the first matching path, while the map entry for that
            // path is removed entirely.
            fHomeworkPhotos.remove(filepath);
            fHomeworkPhotoUrls.remove(filepath);
        }
    }

    static void cleanFHomeworkInfos() {
        fHomeworkPhotos.clear();
        fHomeworkPhotoUrls.clear();
        // Resets fPage to 0, not to its initial value of -1.
        fPage = 0;
    }

    static void cleanHomeworkInfos() {
        // homeworkPages is cleared here, but no method in this class adds to it.
        homeworkPages.clear();
        homeworkPhotos.clear();
        homeworkPhotoUrls.clear();
    }
}
