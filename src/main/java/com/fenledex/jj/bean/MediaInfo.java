/*
 * Holds one media entry's id, time, duration, type and URL; Gson reads the time from "addtime".
 */
package com.fenledex.jj.bean;

import com.google.gson.annotations.SerializedName;

public class MediaInfo
{
    public String id;
    @SerializedName("addtime")
    public String date;
    public String duration;
    public String type;
    public String url;
}
