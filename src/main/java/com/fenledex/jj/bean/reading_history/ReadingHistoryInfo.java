package com.fenledex.jj.bean.reading_history;

/**
 * One book in the reading history: name, id, how often and when it was last looked at (ms).
 */
public class ReadingHistoryInfo {
    public Long id;
    public String bookname;
    public String onlyid;
    public int count;
    public long date;
}
