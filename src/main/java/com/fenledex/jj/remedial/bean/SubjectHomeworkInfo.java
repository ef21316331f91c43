/*
 * Gson-mapped subject group of books, where the keys subject_name and books fill subject and
 * bookList.
 */
package com.fenledex.jj.remedial.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectHomeworkInfo {
    public int subject_id;

    @SerializedName("subject_name")
    public String subject;

    @SerializedName("books")
    public List<SubjectBookInfo> bookList;

    /**
     * Sets only the name and leaves subject_id at 0, so every instance built this way without a
     * later id compares equal to the others.
     */
    public SubjectHomeworkInfo(String subject) {
        this.subject = subject;
    }

    public SubjectHomeworkInfo() {
    }

    /**
     * Equality and hash rely on subject_id alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubjectHomeworkInfo that = (SubjectHomeworkInfo) o;

        return subject_id == that.subject_id;

    }

    @Override
    public int hashCode() {
        return subject_id;
    }

    @Override
    public String toString() {
        return "SubjectHomeworkInfo{" +
                "subject='" + subject + '\'' +
                ", bookList=" + bookList +
                '}';
    }
}
