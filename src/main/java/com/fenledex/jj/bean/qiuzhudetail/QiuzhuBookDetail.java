package com.fenledex.jj.bean.qiuzhudetail;

import java.util.List;

/**
 * A book that users asked answers for.
 */
public class QiuzhuBookDetail {
    public String bookname;
    public String cover;
    public String cover_big;
    public String grade_name;
    public String subject_name;
    public String version_name;
    public String volumes_name;
    public String note;
    public List<String> answer_img;

    public String getBookname() {
        return bookname;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_big() {
        return cover_big;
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

    public String getVolumes_name() {
        return volumes_name;
    }

    public String getNote() {
        return note;
    }
}
