package com.fenledex.jj.bean.onlybook;

/**
 * A book the user keeps in the bookshelf (also kept in the local book store).
 */
public class OnlyBook {
    public Long id;
    public String bookname;
    public String cover;
    public String grade_name;
    public int grade_id;
    public String onlyid;
    public long addtime;
    public int sort_id;
    public String subject_name;
    public int subject_id;
    public long changetime;
    public int bid;
    public int uid;

    public Long getId() {
        return id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getCover() {
        return cover;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getOnlyid() {
        return onlyid;
    }

    public void setOnlyid(String onlyid) {
        this.onlyid = onlyid;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getSort_id() {
        return sort_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
}
