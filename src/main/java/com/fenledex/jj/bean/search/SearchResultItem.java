package com.fenledex.jj.bean.search;

/**
 * A book found by a search.
 */
public class SearchResultItem {
    public String onlyid;
    public String bookname;
    public String cover;
    public int grade_id;
    public String grade_name;
    public int subject_id;
    public String subject_name;
    public int version_id;
    public String version_name;
    public String city_name;
    public int show_need;

    public String getOnlyid() {
        return onlyid;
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

    public String getVersion_name() {
        return version_name;
    }

    public String getCity_name() {
        return city_name;
    }
}
