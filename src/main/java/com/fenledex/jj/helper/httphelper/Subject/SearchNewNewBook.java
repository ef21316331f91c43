package com.fenledex.jj.helper.httphelper.Subject;

/**
 * A book of a search result group.
 */
public class SearchNewNewBook {
    public String id;
    public String onlyid;
    public String bookname;
    public String cover;
    public String grade_name;
    public String subject_name;
    public String version_name;
    public String city_name;

    public void setId(String id) {
        this.id = id;
    }

    public String getBookname() {
        return bookname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getCity_name() {
        return city_name;
    }
}
