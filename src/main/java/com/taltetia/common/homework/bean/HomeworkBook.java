/*
 * Flat holder for a book: ids, name, cover, last time string, upload count, check flag, and
 * subject, volume and version names.
 */
package com.taltetia.common.homework.bean;

public class HomeworkBook {
    public String onlyid;
    public int bookid;
    public String bookname;
    public int typeid;
    public String cover;
    public String last_time;
    public int upload_count;
    public int show_check;

    public String subject_name;
    public String volumes_name;
    public String version_name;
}
