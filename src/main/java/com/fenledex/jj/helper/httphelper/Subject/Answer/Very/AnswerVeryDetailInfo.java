/*
 * Describes an answer picture with its integer width and height, the page numbers it covers and
 * the list of cut rectangles inside it. All fields are set and read through plain accessors.
 */
package com.fenledex.jj.helper.httphelper.Subject.Answer.Very;

import java.util.List;

public class AnswerVeryDetailInfo {
    private String book_answer_pic; //答案图片
    private int width;  //宽度
    private int height; //高度
    private List<Integer> book_pages;               //涉及到的页码
    private List<AnswerVeryBookAllCuts> book_all_cuts;//答案内容列表

    /**
     * Returned exactly as stored, with no image host added, unlike the image getters in the
     * answer, book and question classes.
     */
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

    /**
     * Lists stay null until set, and getters hand back the stored list itself, so callers share
     * it.
     */
    public List<Integer> getBook_pages() {
        return book_pages;
    }

    public void setBook_pages(List<Integer> book_pages) {
        this.book_pages = book_pages;
    }

    public List<AnswerVeryBookAllCuts> getBook_all_cuts() {
        return book_all_cuts;
    }

    public void setBook_all_cuts(List<AnswerVeryBookAllCuts> book_all_cuts) {
        this.book_all_cuts = book_all_cuts;
    }
}
