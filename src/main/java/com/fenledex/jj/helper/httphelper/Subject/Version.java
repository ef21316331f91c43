/*
 * Plain holder of five strings: book, book_img, bookname, grade and volume.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class Version {
    public String book;
    public String book_img;
    public String bookname;
    public String grade;
    public String volume;
}
