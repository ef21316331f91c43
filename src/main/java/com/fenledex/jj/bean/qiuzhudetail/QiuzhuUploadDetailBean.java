package com.fenledex.jj.bean.qiuzhudetail;

import java.util.List;

/**
 * One upload answering a request, in detail.
 */
public class QiuzhuUploadDetailBean {
    public String bookname;
    public String cover;
    public String grade_name;
    public String subject_name;
    public String version_name;
    public String volumes_name;
    public String username;
    public String type_name;
    public String note;
    public List<String> imgs;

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

    public String getVolumes_name() {
        return volumes_name;
    }

    public String getUsername() {
        return username;
    }

    public String getType_name() {
        return type_name;
    }

    public String getNote() {
        return note;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
