package com.fenledex.jj.helper.httphelper.Subject.jiexianwer;

/**
 * A comment on a question's analysis.
 */
public class JAComment {
    public int uid;
    public String username;
    public String content;
    public String img;

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
