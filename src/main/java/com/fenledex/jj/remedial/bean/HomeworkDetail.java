/*
 * Gson-mapped homework entry, where the server key "subname" fills bookname.
 */
package com.fenledex.jj.remedial.bean;

import com.google.gson.annotations.SerializedName;

public class HomeworkDetail {

    public int hid;
    public int typeid;
    public String subject;
    public String pages;
    @SerializedName("subname")
    public String bookname;

    /**
     * Only typeid decides equality and the hash, so entries that differ in hid or pages but share
     * a typeid collapse into one in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeworkDetail that = (HomeworkDetail) o;

        return typeid == that.typeid;

    }

    @Override
    public int hashCode() {
        return typeid;
    }
}
