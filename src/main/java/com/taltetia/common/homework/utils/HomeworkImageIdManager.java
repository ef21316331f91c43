/*
 * Remembers which image id belongs to a book page by storing ints through SpUtil in one dedicated
 * preference file, keyed by book, catalog and page. The singleton from getInstance holds no state
 * of its own; cache, load and deleteImageId all read and write that file.
 */
package com.taltetia.common.homework.utils;

import android.text.TextUtils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.SpUtil;

import java.util.Map;
import java.util.Set;

public class HomeworkImageIdManager {

    private HomeworkImageIdManager() {
        //do nothing
    }

    public static HomeworkImageIdManager getInstance() {
        return HomeworkImageIdManagerHolder.INSTANCE;
    }

    public void cache(int bookid, int catalogid, int pageNum, int imgId) {
        // The key joins the three ints with underscores: book 12, catalog 3, page 5 gives
        // "12_3_5". A later cache call for the same page overwrites the stored id.
        String key = bookid + "_" + catalogid + "_" + pageNum;
        SpUtil.put(MyApp.getAppContext(), key, imgId, FILE_HOMEWORK_IMAGE_ID);
    }

    public int load(int bookid, int catalogid, int pageNum) {
        String key = bookid + "_" + catalogid + "_" + pageNum;
        try {
            // -1 means no id is stored, and it is also returned when reading or casting the stored
            // value fails.
            return (int) SpUtil.get(MyApp.getAppContext(), key, -1, FILE_HOMEWORK_IMAGE_ID);
        } catch (Throwable e) {
            return -1;
        }
    }

    public void deleteImageId(int imgId) {
        try {
            Map<String, ?> map = SpUtil.getAll(MyApp.getAppContext(), FILE_HOMEWORK_IMAGE_ID);
            Set<? extends Map.Entry<String, ?>> entries = map.entrySet();

            String targetKey = null;
            // Matches on the string form of each stored value and stops at the first hit, so if
            // several pages share imgId only one of their keys is removed.
            for (Map.Entry entry : entries) {
                if (entry.getValue() != null && TextUtils.equals(entry.getValue().toString(), Integer.toString(imgId))) {
                    targetKey = (String) entry.getKey();
                    break;
                }
            }

            if (!TextUtils.isEmpty(targetKey)) {
                SpUtil.remove(MyApp.getAppContext(), targetKey, FILE_HOMEWORK_IMAGE_ID);
            }

        } catch (Throwable e) {
            //do nothing
        }
    }

    /**
     * 延迟加载：只有调用getInstance时才加载Holder并创建instance
     */
    private static class HomeworkImageIdManagerHolder {
        private static HomeworkImageIdManager INSTANCE = new HomeworkImageIdManager();
    }

    private static final String FILE_HOMEWORK_IMAGE_ID = "file_homework_image_ids";

}
