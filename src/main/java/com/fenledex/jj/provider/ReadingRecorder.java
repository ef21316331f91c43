/*
 * Wraps ReadingRecorderWrapper in a holder-based singleton that stores and looks up answer and
 * analysis reading records by forwarding each call to the wrapper.
 */
package com.fenledex.jj.provider;

import com.fenledex.jj.bean.bookdetail.ReadingRecord;
import com.taltetia.common.room.reading_record.ReadingRecorderWrapper;

/**
 * Explain：阅读答案解析答案历史记录
 */
public class ReadingRecorder {

    private static final String DB_NAME = "db_answer_or_analysis_record";
    volatile boolean hasCrash = false;

    private ReadingRecorder() {
    }

    public void insertOrReplace(ReadingRecord record) {
        ReadingRecorderWrapper.INSTANCE.insertOrReplace(record);
    }

    public ReadingRecord lastedReadingRecord(String onlyid) {
        return ReadingRecorderWrapper.INSTANCE.lastedReadingRecord(onlyid);
    }

    /**
     * Builds a lookup record from uid, onlyid, bookId and answerType, then delegates to
     * query(ReadingRecord). Both overloads therefore use the same wrapper lookup.
     */
    public ReadingRecord query(int uid, String onlyid, int bookId, int answerType) {

        ReadingRecord record = new ReadingRecord();
        record.setUid(uid);
        record.setBookid(bookId);
        record.setOnlyid(onlyid);
        record.setAnswerType(answerType);
        return query(record);
    }

    public ReadingRecord query(ReadingRecord record) {
        return ReadingRecorderWrapper.INSTANCE.query(record);
    }

    public void clear() {
        ReadingRecorderWrapper.INSTANCE.clear();
    }

    public void clearTimestamps() {
        ReadingRecorderWrapper.INSTANCE.clearTimestamps();
    }

    private static class ReadingRecorderHolder {
        private static ReadingRecorder INSTANCE = new ReadingRecorder();
    }

    /**
     * ReadingRecorderHolder loads on the first call, so the instance is created lazily and only
     * once, without locking.
     */
    public static ReadingRecorder getInstance() {
        return ReadingRecorderHolder.INSTANCE;
    }
}
