/*
 * Holds six public fields, ints bookid and huversion and four strings, without methods.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class BookInfo {
    public int bookid;
    public int huversion;
    public String bookname;
    public String book_img;
    public String volume;
    public String volumename;
}
