/*
 * Holds the screen-independent state of the learning forest flow as static fields, so activities
 * share it without passing it around. Each photo is a local file path paired with an uploaded URL,
 * and an empty URL means that photo is still waiting to be uploaded. Homework photos live in one
 * of two stores. A positive page number puts the photo in SparseArrays keyed by page. Any other
 * page puts it in the flat fHomeworkPhotos list plus the fHomeworkPhotoUrls map keyed by path. The
 * clean methods reset each group separately.
 */
package com.taltetia.zyjl.kotlin.learning_forest;

import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LearningForestConfig {

    static File bookCover = null;
    static String bookCoverUrl = "";
    static File bookCip = null;
    static String bookCipUrl = "";
    static final List<String> bookContents = new ArrayList<>();
    static final Map<String, String> bookContentUrls = new HashMap<>();
    static int bookid = 0;
    static String isbn = "";
    static String bookid2 = "";
    static int typeid = 0;
    static String bookname = "";
    static String subid = "";

    static int fPage = -1;
    static final List<String> fHomeworkPhotos = new ArrayList<>();
    static final Map<String, String> fHomeworkPhotoUrls = new HashMap<>();
    static final List<Integer> homeworkPages = new ArrayList<>();
    static final SparseArray<String> homeworkPhotos = new SparseArray<>();
    static final SparseArray<String> homeworkPhotoUrls = new SparseArray<>();

    private LearningForestConfig() {
    }

    /**
     * A null or empty URL both count as not uploaded.
     */
    static boolean bookCoverUploaded() {
        return bookCoverUrl != null && bookCoverUrl.length() > 0;
    }

    static boolean bookCipUploaded() {
        return bookCipUrl != null && bookCipUrl.length() > 0;
    }

    /**
     * Walks bookContents and stops at the first path whose URL is missing or empty. An empty list
     * returns true.
     */
    static boolean bookContentUploaded() {
        boolean ret = true;
        for (int i = 0; i < bookContents.size(); i++) {
            String cip = bookContents.get(i);
            String cipUrl = bookContentUrls.get(cip);
            if (cipUrl == null || cipUrl.isEmpty()) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * Counts the paths with no usable URL instead of stopping early. With three contents and one
     * URL filled in, the result is 2.
     */
    static int pendingUploadBookContentCount() {
        int ret = 0;
        for (int i = 0; i < bookContents.size(); i++) {
            final String cip = bookContents.get(i);
            final String cipUrl = bookContentUrls.get(cip);
            if (cipUrl == null || cipUrl.isEmpty()) {
                ret++;
            }
        }
        return ret;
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

    /**
     * A page of 1 or more goes to the page-keyed arrays and replaces any photo already on that
     * page. A page of 0 or less is appended to the flat list, so adding the same path twice lists
     * it twice but leaves a single map entry. Each new photo starts with an empty URL, which marks
     * it as pending.
     */
    static void addHomework(int page, String photoPath) {
        if (page > 0) {
            homeworkPhotos.put(page, photoPath);
            homeworkPhotoUrls.put(page, "");
        } else {
            fHomeworkPhotos.add(photoPath);
            fHomeworkPhotoUrls.put(photoPath, "");
        }
    }

    /**
     * The flag picks the store to check: true checks the path-keyed map, false checks the
     * page-keyed array. The result is true when every URL there is non-empty, including when the
     * store is empty.
     */
    static boolean homeworkUploaded(boolean iscipmlogin) {
        boolean ret = true;
        if (iscipmlogin) {
            for (Map.Entry<String, String> entry : fHomeworkPhotoUrls.entrySet()) {
                String url = entry.getValue();
                if (url == null || url.isEmpty()) {
                    ret = false;
                    break;
                }
            }
        } else {
            for (int i = 0; i < homeworkPhotoUrls.size(); i++) {
                String url = homeworkPhotoUrls.valueAt(i);
                if (url == null || url.isEmpty()) {
                    ret = false;
                    break;
                }
            }
        }

        return ret;
    }

    //删除
    static void deleteHomework(int page, String photoPath) {
        if (page > 0) {
            homeworkPhotos.remove(page);
            homeworkPhotoUrls.remove(page);
        } else {
            fHomeworkPhotos.remove(photoPath);
            fHomeworkPhotoUrls.remove(photoPath);
        }
    }

    /**
     * Resets fPage to 0, not to its starting value of -1.
     */
    static void cleanFHomeworkInfos() {
        fHomeworkPhotos.clear();
        fHomeworkPhotoUrls.clear();
        fPage = 0;
    }

    static void cleanHomeworkInfos() {
        homeworkPages.clear();
        homeworkPhotos.clear();
        homeworkPhotoUrls.clear();
    }
}
