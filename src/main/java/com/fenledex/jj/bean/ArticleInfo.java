/*
 * Article list entry; Gson fills count from the visitcount key and imageUrl from cover, while the
 * other fields use their own names.
 */
package com.fenledex.jj.bean;

import com.google.gson.annotations.SerializedName;

public class ArticleInfo {
    /**
     * cat : 知识屋
     * count : 104
     * type : 知识屋
     */

    public String cat;
    @SerializedName("visitcount")
    public String count;
    public String type;
    public String title;
    public String author;
    public String url;

    @SerializedName("cover")
    public String imageUrl;

    public int ontop;       // 是否置顶. 1置顶

}
