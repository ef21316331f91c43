/*
 * Keeps a search-history list behind one lazily created shared instance, and each store operation
 * is forwarded to SearchHistoryHelperWrapper.INSTANCE. The public methods catch any Throwable and
 * log it with Logger, so callers never see store errors. Beside the store, a SpUtil file named
 * "file_search_record_time" maps each entry's onlyid to the time it was inserted. clearHistory
 * empties both the store and that file.
 */
package com.fenledex.jj.db.searchhistory;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.taltetia.common.room.search_history.SearchHistoryHelperWrapper;

import java.util.List;

public class SearchHistoryHelper {
    private static final String DB_NAME = "db_search_history_record";
    public static final int MAX_SIZE = 6;
    /**
     * volatile makes the double-checked locking in getInstance work: another thread cannot see a
     * reference to a half-built instance.
     */
    private static volatile SearchHistoryHelper sInstance;
    /**
     * 30 × 24 × 60 × 60 = 2,592,000 fits in an int, and the trailing 1000L makes the final product
     * the long 2,592,000,000 ms.
     */
    private long _30D = 30 * 24 * 60 * 60 * 1000L;

    private SearchHistoryHelper() {
    }

    /**
     * Reads the time stored for info.onlyid; a missing key yields the default 0, and 0, any
     * exception or an age of up to 30 days all give false.
     */
    private boolean expired(SearchHistoryInfo info){
        try {
            String key = info.onlyid;
            long v = SpUtil.get(MyApp.getAppContext(),key,0L,"file_search_record_time");
            if(v > 0){
                long cur = System.currentTimeMillis();
                return cur - v > _30D;
            }

        }catch (Throwable e){

        }
        return false;
    }

    public static SearchHistoryHelper getInstance() {
        // Double-checked: the unsynchronized check avoids locking once the instance exists, and
        // the second check stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (SearchHistoryHelper.class) {
                if (sInstance == null) {
                    sInstance = new SearchHistoryHelper();
                }
            }
        }
        return sInstance;
    }

    public void saveSearchRecord(String keyWord) {
        saveSearchRecord(keyWord, null, null);
    }

    /**
     * bookname and onlyid may be null, as the one-argument overload passes; failures are only
     * logged.
     */
    public void saveSearchRecord(String keyWord, String bookname, String onlyid) {
        try {
            update(keyWord, bookname, onlyid);

        } catch (Throwable ex) {
            Logger.d("saveSearchRecord error!");
        }
    }

    /**
     * Returns null, not an empty list, when the query throws, so callers must handle null.
     */
    public List<SearchHistoryInfo> loadSearchHistory(int count) {
        try {
            return query(count);
        } catch (Throwable ex) {
            Logger.d("loadSearchHistory error!");
        }

        return null;
    }

    public void clearHistory() {
        try {
            // If deleteAll throws, the timestamp file is not cleared either.
            deleteAll();
            SpUtil.clear(MyApp.getAppContext(),"file_search_record_time");
        } catch (Throwable ex) {
            Logger.d("loadSearchHistory error!");
        }
    }

    private void update(String keyWord, String bookname, String onlyid) {
        SearchHistoryHelperWrapper.INSTANCE.update(keyWord, bookname, onlyid);
    }

    private void insert(SearchHistoryInfo info) {
        SearchHistoryHelperWrapper.INSTANCE.insert(info);
        // The timestamp is written only after the store insert returns, so a failed insert leaves
        // no time behind.
        SpUtil.put(MyApp.getAppContext(),info.onlyid,System.currentTimeMillis(),"file_search_record_time");
    }

    private void insert(String keyWord, String bookname, String onlyid) {
        SearchHistoryInfo info = new SearchHistoryInfo();
        info.setBookname(bookname);
        info.setKeyWord(keyWord);
        info.setOnlyid(onlyid);

        insert(info);
    }

    private void delete(long id) {
        SearchHistoryHelperWrapper.INSTANCE.delete(id);
    }
    private void deleteAll() {
        SearchHistoryHelperWrapper.INSTANCE.deleteAll();
    }

    private void delete(SearchHistoryInfo historyInfo) {
        SearchHistoryHelperWrapper.INSTANCE.delete(historyInfo);
    }
    private SearchHistoryInfo query(String onlyid) {
        return SearchHistoryHelperWrapper.INSTANCE.query(onlyid);

    }

    private List<SearchHistoryInfo> query(int count) {
        return  SearchHistoryHelperWrapper.INSTANCE.query(count);

    }

}
