package com.fenledex.jj.bean.bookdetail;

/**
 * A book as the book detail and answer pages show it.
 */
public class BookInfo {
    public String bookname;
    public String cover;
    public String cover_big;
    public String subject_name;
    public String grade_name;
    public String version_name;

    public String getBookname() {
        return bookname;
    }

    public String getCover() {
        return cover;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getVersion_name() {
        return version_name;
    }
}
