/*
 * Gson-mapped page listing for one book, with the server keys "pages" and "subname" renamed to
 * pageInfos and bookname.
 */
package com.fenledex.jj.remedial.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookPageInfo {

    @SerializedName("pages")
    public List<PageInfo> pageInfos;
    @SerializedName("subname")
    public String bookname;
    public List<Integer> page_has_done;
    public List<Integer> page_not_done;
    public int typeid;
}
