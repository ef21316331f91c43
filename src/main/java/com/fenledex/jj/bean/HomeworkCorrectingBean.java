package com.fenledex.jj.bean;

import java.util.List;

/**
 * A homework waiting to be corrected.
 */
public class HomeworkCorrectingBean {
    public String username;
    public String avator;
    public String bookname;
    public String subject;
    public String desc;
    public String created_time;
    public List<String> pics;

    public String getUsername() {
        return username;
    }

    public String getAvator() {
        return avator;
    }

    public String getBookname() {
        return bookname;
    }

    public String getSubject() {
        return subject;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreated_time() {
        return created_time;
    }

    public List<String> getPics() {
        return pics;
    }
}
