/*
 * Gson-mapped book entry holding its homework details, where the keys bookname, cover, subs,
 * has_done and comment fill name, bookcover, homeworkDetails, status and teacher_mark.
 */
package com.fenledex.jj.remedial.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectBookInfo {
    public String hids;
    public int bookid;
    public int usetime;
    @SerializedName("bookname")
    public String name;

    public String cover_big;
    @SerializedName("cover")
    public String bookcover;

    @SerializedName("subs")
    public List<HomeworkDetail> homeworkDetails;

    @SerializedName("has_done")
    public int status;
    @SerializedName("comment")
    public String teacher_mark;

    /**
     * Both flags start false and have no SerializedName.
     */
    public boolean markExpand = false;
    public boolean expand = false;

    /**
     * Equality and hash use bookid only, so the same book still matches when its details or flags
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubjectBookInfo that = (SubjectBookInfo) o;

        return bookid == that.bookid;

    }

    @Override
    public int hashCode() {
        return bookid;
    }

    @Override
    public String toString() {
        return "SubjectBookInfo{" +
                "name='" + name + '\'' +
                ", bookid=" + bookid +
                '}';
    }
}
