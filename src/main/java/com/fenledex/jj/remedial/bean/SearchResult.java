/*
 * Gson-mapped book search hit, where the key "cover" fills bookcover while cover_big keeps its own
 * name.
 */
package com.fenledex.jj.remedial.bean;

import com.google.gson.annotations.SerializedName;

public class SearchResult {

    public int id;
    public String bookname;
    public String onlyid;
    public String cover_big;
    @SerializedName("cover")
    public String bookcover;
    public int volumes_id;
    public int version_id;
    public int subject_id;
    public int grade_id;
    /**
     * These annotations repeat the field names, so they map the same keys Gson would use anyway.
     */
    @SerializedName("version_name")
    public String version_name;
    @SerializedName("volumes_name")
    public String volumes_name;
    @SerializedName("subject_name")
    public String subject_name;
    public String grade_name;
    public String city_name;
}
