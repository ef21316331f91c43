/*
 * Static, process-wide store for a book submission and for homework photos. It pairs each local
 * file or path with the URL it received after upload; an empty or null URL means the item is not
 * yet uploaded. Book-level data covers the ISBN, cover, CIP page and content pages. Homework
 * photos with a positive page number are keyed by page in SparseArrays, and all others go to the f
 * collections. Callers record files, fill in URLs, query the *Uploaded methods and clear each
 * group with its clean method.
 */
package com.jj.o5wang.bookinfo.extra;

import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HelpConfig {

    private HelpConfig() {
    }

    //book info
    public static String isbn = "";
    public static File bookCover;
    public static String bookCoverUrl = "";
    public static File bookCip;
    public static String bookCipUrl = "";
    /**
     * The keys of bookContentUrls are the paths in bookContents, and a path with no map entry
     * counts as not uploaded.
     */
    public static final List<String> bookContents = new ArrayList<>();
    public static final Map<String, String> bookContentUrls = new HashMap<>();

    //book content related
    public static int bookid = 0;
    public static String bookid2 = "";
    public static int typeid = 0;
    public static String bookname = "";
    //frontal page info
    public static int fPage = -1;
    public static final List<String> fHomeworkPhotos = new ArrayList<>();
    public static final Map<String, String> fHomeworkPhotoUrls = new HashMap<>();
    //其它页信息
    public static final List<Integer> homeworkPages = new ArrayList<>();
    public static final SparseArray<String> homeworkPhotos = new SparseArray<>();
    public static final SparseArray<String> homeworkPhotoUrls = new SparseArray<>();

    public static boolean bookCoverUploaded() {
        return bookCoverUrl != null && bookCoverUrl.length() > 0;
    }

    public static boolean bookCipUploaded() {
        return bookCipUrl != null && bookCipUrl.length() > 0;
    }

    /**
     * Returns true for an empty list, since no path fails the check.
     */
    public static boolean bookContentUploaded() {
        for (int i = 0; i < bookContents.size(); i++) {
            String path = bookContents.get(i);
            String url = bookContentUrls.get(path);
            if (url == null || url.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Three content paths with a URL set on only one of them give 2.
     */
    public static int pendingUploadBookContentCount(){
        int count = 0;
        for (int i = 0; i < bookContents.size(); i++) {
            String path = bookContents.get(i);
            String url = bookContentUrls.get(path);
            if (url == null || url.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    public static void cleanBookISBN() {
        isbn = "";
    }

    public static void cleanBookCover() {
        bookCover = null;
        bookCoverUrl = "";
    }

    public static void cleanBookCip() {
        bookCip = null;
        bookCipUrl = "";
    }

    public static void cleanBookContents() {
        bookContents.clear();
        bookContentUrls.clear();
    }

    /**
     * A page above zero replaces any photo already on that page and resets its URL to "", so it
     * must be uploaded again. A page of zero or below appends to fHomeworkPhotos, so the same path
     * added twice appears twice in the list but only once in the map.
     */
    public static void addHomework(int page, String path) {
        if (page > 0) {
            homeworkPhotos.put(page, path);
            homeworkPhotoUrls.put(page, "");
        } else {
            fHomeworkPhotos.add(path);
            fHomeworkPhotoUrls.put(path, "");
        }
    }

    /**
     * first selects the f group; otherwise the per-page group is checked. The check stops at the
     * first missing URL and returns true when the group is empty.
     */
    public static boolean homeworkUploaded(boolean first) {
        boolean uploaded = true;
        if (first) {
            Set<Map.Entry<String, String>> sets = fHomeworkPhotoUrls.entrySet();
            Iterator<Map.Entry<String, String>> entries = sets.iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                String url = entry.getValue();
                if (url == null || url.isEmpty()) {
                    uploaded = false;
                    break;
                }
            }
        } else {
            for (int i = 0; i < homeworkPhotoUrls.size(); i++) {
                String url = homeworkPhotoUrls.valueAt(i);
                if (url == null || url.isEmpty()) {
                    uploaded = false;
                    break;
                }
            }
        }

        return uploaded;
    }

    /**
     * For a page of zero or below, List.remove(Object) drops only the first matching path.
     */
    public static void deleteHomework(int page, String localPath) {
        //frontal photo and homeworks
        if (page > 0) {
            homeworkPhotos.remove(page);
            homeworkPhotoUrls.remove(page);
        } else {
            fHomeworkPhotos.remove(localPath);
            fHomeworkPhotoUrls.remove(localPath);
        }
    }

    public static void cleanFHomeworkInfos() {
        fHomeworkPhotos.clear();
        fHomeworkPhotoUrls.clear();
        // Sets fPage to 0, whereas its starting value is -1.
        fPage = 0;
    }

    public static void cleanHomeworkInfos() {
        homeworkPages.clear();
        homeworkPhotos.clear();
        homeworkPhotoUrls.clear();
    }
}
