/*
 * One book entry: id, name, cover thumbnail and an int num.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class CorrectHomeworkSubject {

    public int    bookid;
    public String bookname;
    public String cover_photo_thumbnail;
    public int    num;
}
