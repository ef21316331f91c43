package com.fenledex.jj.bean;

import com.google.gson.annotations.SerializedName;
import com.fenledex.jj.helper.httphelper.Subject.Answer.Very.AnswerVeryBookAllCuts;

import java.util.List;

/**
 * 获取答案解析附加信息
 */

public class AnswerJieXiDetail {

    /**
     * page : int 从1开始
     * book_answer_pic : book_answer_pic 对应的答案页
     * width : int
     * height : int 宽高必有一值
     * book_all_cuts :
     * [
     * {
     * "bookid": "", 请求解析返回的bookid 非必有
     * "cover": "", 书本封面 有值的话必须展示 非必有
     * "cut_pages": [
     * {
     * "chuti_pic":[ 有值的话必须展示 非必有
     * {
     * "pic_w":"", 宽度 有值的话必须展示 非必有
     * "pic":"", 有值的话必须展示 非必有
     * "pic_h":"", 高度 有值的话必须展示 非必有
     * "type":"" 解析标签 有值的话必须展示 非必有
     * }
     * ],
     * "page":"", 页码 必有
     * "cover":"" 蒙版图片 选填
     * }
     * ]
     * }
     * ]
     * 宽高必有一值
     */

    public int page;
    /**
     * The JSON key is "answer". Renaming the field does not change the key Gson reads.
     */
    @SerializedName("answer")
    public String book_answer_pic;
    /**
     * At least one of width and height is set, so code reading them must handle the other being 0.
     */
    public int width;
    public int height;

    /**
     * Filled from the "cut_pages" key, not from book_all_cuts.
     */
    @SerializedName("cut_pages")
    public List<AnswerVeryBookAllCuts> book_all_cuts;

    /**
     * Pages start at 1, so the first page is 1.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getBook_answer_pic() {
        return book_answer_pic;
    }

    public void setBook_answer_pic(String book_answer_pic) {
        this.book_answer_pic = book_answer_pic;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<AnswerVeryBookAllCuts> getBook_all_cuts() {
        return book_all_cuts;
    }

    public void setBook_all_cuts(List<AnswerVeryBookAllCuts> book_all_cuts) {
        this.book_all_cuts = book_all_cuts;
    }
}
