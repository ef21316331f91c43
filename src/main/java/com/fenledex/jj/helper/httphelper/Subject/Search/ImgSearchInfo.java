package com.fenledex.jj.helper.httphelper.Subject.Search;

/**
 * A book found by its cover picture.
 */
public class ImgSearchInfo {
    public int id;
    public String bookname;
    public String cover;
    public String grade_name;
    public String subject_name;
    public String volumes_name;

    public int getId() {
        return id;
    }

    public String getBookname() {
        return bookname;
    }

    public String getCover() {
        return cover;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getVolumes_name() {
        return volumes_name;
    }
}
