/*
 * Holds display data for one image page: pixel size, integer flags, image strings, question and
 * title lists, and a free-form map. Gson fills notice from the JSON key "mask" and nativeShow from
 * "native", while waitfor and img_origin keep their field defaults when the JSON omits them.
 */
package com.taltetia.common.homework.bean.jiexi;

import com.google.gson.annotations.SerializedName;
import com.taltetia.common.homework.bean.question.Question;

import java.util.List;
import java.util.Map;

public class JiexiImg {
    public int height;
    public int width;
    public int show_answer;
    public int show_check;
    public int style;
    public int img_mode;
    public int waitfor = 0;
    public String img;
    public String img_answer;
    public String img_origin = "";
    @SerializedName("mask")
    public String notice;
    public List<Object> timu2;
    public List<Object> answer;
    public List<Object> answer_figure;
    public List<Question> timu;
    public List<Object> title;
    public Map<String, Object> map;
    @SerializedName("native")
    public int nativeShow;

    /**
     * Returns true for every instance; no field is read.
     */
    public boolean containsHtmlContent() {
        return true;
    }
}
