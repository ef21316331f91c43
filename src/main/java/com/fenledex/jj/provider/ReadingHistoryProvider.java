/*
 * Gives a holder-based singleton front over ReadingHistoryProviderWrapper for saving, querying and
 * clearing book reading history. Every data operation forwards to the wrapper's single instance.
 */
package com.fenledex.jj.provider;

import com.fenledex.jj.bean.reading_history.ReadingHistoryInfo;
import com.taltetia.common.room.readinghistory.ReadingHistoryProviderWrapper;

import java.util.List;

public class ReadingHistoryProvider {
    private static final String DB_NAME = "db_reading_history";
    private boolean mCrashed = false;
    private ReadingHistoryProvider(){

    }

    /**
     * The holder class loads on the first call, and JVM class initialization creates exactly one
     * instance without locking.
     */
    public static ReadingHistoryProvider getInstance(){
        return ReadingHistoryProviderHolder.INSTANCE;
    }

    public boolean hasCrashed(){
        return mCrashed;
    }

    public void save(String bookname, String onlybookid){
        saveInternal(bookname, onlybookid);
    }

    /**
     * Returns true whatever the wrapper's clear did.
     */
    public boolean clear(){
        ReadingHistoryProviderWrapper.INSTANCE.clear();
        return true;
    }

    private ReadingHistoryInfo query(String onlybookid){
        return ReadingHistoryProviderWrapper.INSTANCE.query(onlybookid);
    }

    public List<ReadingHistoryInfo> queryAll(){
        return ReadingHistoryProviderWrapper.INSTANCE.queryAll();
    }

    private void saveInternal(String bookname, String onlybookid){
        ReadingHistoryProviderWrapper.INSTANCE.saveInternal(bookname, onlybookid);
    }

    private static class ReadingHistoryProviderHolder{
       private static ReadingHistoryProvider INSTANCE = new ReadingHistoryProvider();
    }
}
