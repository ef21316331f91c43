package com.fenledex.jj.db.searchhistory;

/**
 * A past search: the words typed, or the book that was opened from it.
 */
public class SearchHistoryInfo {
    public Long id;
    public String keyWord;
    public String bookname;
    public String onlyid;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setOnlyid(String onlyid) {
        this.onlyid = onlyid;
    }
}
