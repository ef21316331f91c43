package com.fenledex.jj.bean.qiuzhudetail;

import java.util.List;

/**
 * An upload answering a request for a book's answers.
 */
public class QiuzhuUploadBean {
    public String id;
    public int type;
    public String type_name;
    public String username;
    public String headimg;
    public String note;
    public List<String> imgs;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNote() {
        return note;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
