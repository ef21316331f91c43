package com.fenledex.jj.bean.bookdetail;

/**
 * Where the reader was in a book: the book and its part, the chapter and the page, the kind of reading (point-reading, read-after...) and when.
 */
public class BookRecord {
    public Long id;
    public int bookId;
    public int typeId;
    public int chapterId;
    public int pageIndex;
    public int funType;
    public long date;
}
