/*
 * Remembers which textbook the user picked for each feature type and forwards reading-progress
 * records to BookPageManagerWrapper.INSTANCE. Selections go to the shared-preferences file
 * file_simple_data, under keys prefixed by the type. Page, follow-reading and dictation records
 * are handed to the wrapper unchanged.
 */
package com.fenledex.jj.newutils;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.bookdetail.BookRecord;
import com.fenledex.jj.util.SpUtil;
import com.taltetia.common.room.book_record.BookPageManagerWrapper;

public class BookPageManager {

    private static final String DB_NAME = "db_diandu_gendu_tingxie_book_record";

    private BookPageManager() {

    }

    public static BookPageManager getInstance() {
        return BookPageManagerHolder.INSTANCE;
    }

    private static class BookPageManagerHolder {
        private static BookPageManager INSTANCE = new BookPageManager();
    }

    /**
     * Keys are the type plus a suffix: type 2 writes 2_id, 2_versionId and 2_gradeId. maxIndex is
     * stored under the gradeId key, which getSelectedBookGradeId reads back.
     */
    public void saveSelectedBookInfo(int type, int bookid, int versionid, int maxIndex) {
        SpUtil.put(MyApp.getAppContext(), type + "_id", bookid, "file_simple_data");
        SpUtil.put(MyApp.getAppContext(), type + "_versionId", versionid, "file_simple_data");
        SpUtil.put(MyApp.getAppContext(), type + "_gradeId", maxIndex, "file_simple_data");
    }


    /**
     * Returns -1 when nothing was saved for this type; the two getters below behave the same way.
     */
    public int getSelectedBookId(int type) {
        return SpUtil.get(MyApp.getAppContext(), type + "_id", -1, "file_simple_data");
    }

    public int getSelectedBookVersionId(int type) {
        return SpUtil.get(MyApp.getAppContext(), type + "_versionId", -1, "file_simple_data");
    }

    public int getSelectedBookGradeId(int type) {
        return SpUtil.get(MyApp.getAppContext(), type + "_gradeId", -1, "file_simple_data");
    }

    volatile boolean hasCrash = false;


    /**
     * Passes the book, subject, grade and page through to the wrapper; query and lastBook read
     * these records back.
     */
    public void saveDiandu(int booId, int subid, int grade, int page) {
        BookPageManagerWrapper.INSTANCE.saveDiandu(booId, subid, grade, page);
    }

    /**
     * 查找
     */
    public BookRecord query(int booId, int subId, int bookType) {
        return BookPageManagerWrapper.INSTANCE.query(booId, subId, bookType);
    }


    public BookRecord lastBook(int bookType) {
        return BookPageManagerWrapper.INSTANCE.lastBook(bookType);
    }

    /**
     * 保存跟读页数
     */
    public void saveGendu(int readId, int subid, int grade, int level) {
        BookPageManagerWrapper.INSTANCE.saveGendu(readId, subid, grade, level);
    }

    /**
     * 保存听写记录
     */
    public void saveTingxie(int bookid, int versionid) {
        BookPageManagerWrapper.INSTANCE.saveTingxie(bookid, versionid);
    }


}
