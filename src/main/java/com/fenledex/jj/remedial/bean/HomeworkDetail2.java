/*
 * Book-and-pages homework line, where Gson fills subject from the key "subject_name".
 */
package com.fenledex.jj.remedial.bean;

import com.google.gson.annotations.SerializedName;

public class HomeworkDetail2 {

    public String bookname;
    public String pages;
    @SerializedName("subject_name")
    public String subject;

    /**
     * Equality compares bookname alone and treats two null names as equal; hashCode returns 0 for
     * a null name, so it stays consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeworkDetail2 that = (HomeworkDetail2) o;

        return bookname != null ? bookname.equals(that.bookname) : that.bookname == null;

    }

    @Override
    public int hashCode() {
        return bookname != null ? bookname.hashCode() : 0;
    }
}
