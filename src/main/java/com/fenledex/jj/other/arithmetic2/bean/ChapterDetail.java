package com.fenledex.jj.other.arithmetic2.bean;

public class ChapterDetail {
    public String name;//章节名
    /**
     * This id is what KousuanHelper.getQuestionList takes to fetch questions.
     */
    public String chapter_id;//章节id

    public String sample;//图片地址

    public int done_num; //已做题目数量
}
