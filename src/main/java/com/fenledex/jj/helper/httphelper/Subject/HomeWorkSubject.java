/*
 * One homework entry: id, book id and name, description, picture, uid, user name and add time.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class HomeWorkSubject {

    public String add_time;
    public int    bookid;
    public String bookname;
    public String descript;
    public int    id;
    public String pic;
    public int    uid;
    public String username;
}
