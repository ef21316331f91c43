/*
 * Textbook record with id, name, cover, version and subject plus a chosen BookEditionInfo. It
 * orders by version_id as a number-like string.
 */
package com.fenledex.jj.bean;

public class BookDetailInfo implements Comparable<BookDetailInfo> {

    public int mEditionCode;
    //教材ID
    public String id;

    //教材名称
    public String book_name;

    //教材封面
    public String cover;

    //教材版本
    public String version_name;

    public String version_id;

    public int subject_id;

    public String volumes_id;

    public BookEditionInfo mBookEdition;

    public int getEditionCode() {
        return mEditionCode;
    }

    public void setEditionCode(int mEditionCode) {
        this.mEditionCode = mEditionCode;
    }

    /**
     * Backed by the field id; getBookName and getBookCover likewise read book_name and cover.
     */
    public String getBookId() {
        return id;
    }

    public void setBookId(String mBookId) {
        this.id = mBookId;
    }

    public String getBookName() {
        return book_name;
    }

    public void setBookName(String mBookName) {
        this.book_name = mBookName;
    }

    public String getBookCover() {
        return cover;
    }

    public void setBookCover(String mBookCover) {
        this.cover = mBookCover;
    }

    public BookEditionInfo getBookEdition() {
        return mBookEdition;
    }

    public void setBookEdition(BookEditionInfo mBookEdition) {
        this.mBookEdition = mBookEdition;
    }

    @Override
    public int compareTo(BookDetailInfo o) { //数字排序
        // Shorter version_id sorts first, then text order for equal lengths, so digit-only ids
        // sort as numbers: "9" before "10" (length 1 below 2), "12" before "15". Both objects need
        // a non-null version_id.
        int result = version_id.length() - o.version_id.length();
        if (result != 0)
            return result;
        else
            return version_id.compareTo(o.version_id);//在按字母排序
    }
}
