/*
 * Holds book code, name, ISBN, cover thumbnail, collect count and status, all as Strings. toString
 * quotes the text fields but prints collect_count and status bare, and labels the thumbnail as
 * cover_photo.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SearchAttrSubject {
    

    public String bookcode;
    public String bookname;
    public String collect_count;
    public String cover_photo_thumbnail;
    public String isbn;
    public String status;

    @Override
    public String toString() {
        return "SearchAttrSubject{" +
                "bookcode='" + bookcode + '\'' +
                ", bookname='" + bookname + '\'' +
                ", collect_count=" + collect_count +
                ", cover_photo='" + cover_photo_thumbnail + '\'' +
                ", isbn='" + isbn + '\'' +
                ", status=" + status +
                '}';
    }
}
