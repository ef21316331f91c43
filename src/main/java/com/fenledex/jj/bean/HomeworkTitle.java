/*
 * Pairs a month label with a total, both as strings. Gson fills them from the JSON keys "month"
 * and "total".
 */
package com.fenledex.jj.bean;

import com.google.gson.annotations.SerializedName;

public class HomeworkTitle
{
    /**
     * The annotation fixes the JSON key, so renaming mTitle or mCount does not change what Gson
     * reads.
     */
    @SerializedName("month")
    public String mTitle;

    @SerializedName("total")
    public String mCount;

    public HomeworkTitle(String title, String count)
    {
        mTitle = title;
        mCount = count;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setTitle(String nTitle)
    {
        mTitle = nTitle;
    }

    public String getCount()
    {
        return mCount;
    }

    public void setCount(String nCount)
    {
        mCount = nCount;
    }
}
