/*
 * Public-field record for one page area: page, image, status, vote counts, text answers, analysis
 * points, tags, payment values and rating data.
 */
package com.fenledex.jj.bean.analysis;

import com.google.gson.annotations.SerializedName;
import com.fenledex.jj.answer.bean.TextAnswer;
import com.fenledex.jj.bean.other_homework.RateTags;
import com.fenledex.jj.bean.other_homework.TagInfo;

import java.util.List;

public class AreaInfo {

    public String page;

    public String img;

    public int status;

    public int cai_num;

    public int zan_num;

    public List<TextAnswer> list;

    public List<SimpleAnalysis> point;

    public List<TagInfo> taginfo;

    public int has_concern;

    public int haspay;

    public int needbuy;

    /**
     * Gson reads and writes this list under the JSON key "area", so renaming pos does not change
     * the wire format.
     */
    @SerializedName("area")
    public List<Area> pos;

    public int rate_status;

    public RateTags rate_tags;
}
