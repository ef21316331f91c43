/*
 * Gson-mapped summary of a homework day, where the keys finished, total and usetime fill progress,
 * count and costTime.
 */
package com.fenledex.jj.remedial.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeworkInfo {

    public String bookname;
    public String date;
    @SerializedName("finished")
    public int progress;
    @SerializedName("total")
    public int count;
    @SerializedName("usetime")
    public int costTime;
    /**
     * Starts false and has no SerializedName, so Gson only sets it from a key literally named
     * mExpand.
     */
    public boolean mExpand = false;
    @SerializedName("books")
    public List<HomeworkDetail2> homeworkDetail;

}
