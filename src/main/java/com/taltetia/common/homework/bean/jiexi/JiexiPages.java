/*
 * Groups page entries, needed page numbers (initially an empty list) and an image string read from
 * JSON key "default".
 */
package com.taltetia.common.homework.bean.jiexi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JiexiPages {
    public List<Integer> need_pages = new ArrayList();
    public List<JiexiPage> pages;
    @SerializedName("default")
    public String default_image;
}
