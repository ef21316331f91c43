/*
 * Holds one homework's ids, chapter, user, picture and int flags. Both book_name and bookname
 * exist, and report_uids and unlike_uids are plain strings.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SingHomeWorkContentSubject {

    public String add_time;
    public String book_name;
    public int    bookid;
    public String bookname;
    public String chapter_name;
    public int    chapterid;
    public String descript;
    public int    has_rate;
    public int    id;
    public int    is_del;
    public String pic;
    public String report_uids;
    public int    ubookid;
    public int    uid;
    public String unlike_uids;
    public String username;
}
