/*
 * Holds answer data in public fields only: Chapter and TagChapter lists, AnswerStyle menu entries,
 * answer strings, UploadAnswerOrContent items, SubBookInfo types, a BuyInfo, a qun string map,
 * QQunInfo entries and a Contact, plus page numbers and int flags. There is no constructor logic,
 * so every field is null or zero until something assigns it. Callers must null-check the lists and
 * BuyInfo before use.
 */
package com.fenledex.jj.bean.answer;

import com.fenledex.jj.answer.bean.AnswerStyle;
import com.fenledex.jj.bean.bookdetail.Contact;
import com.fenledex.jj.bean.uploadanswer.UploadAnswerOrContent;

import java.util.List;
import java.util.Map;

public class AnswerInfo2 {
    public List<Chapter> chapter;
    public List<TagChapter> tags;
    public List<AnswerStyle> menu;
    public List<String> answer;
    public List<UploadAnswerOrContent> answer2;
    public List<SubBookInfo> types;
    public BuyInfo buy_info;
    public Map<String,String> qun;
    public List<QQunInfo> qquns;
    public Contact contact;
    /**
     * 练习页码
     */
    public int max_page;
    /**
     * 解析页码
     */
    public int jiexi_maxpage;
    /**
     * 起始页码
     */
    public int to_page;
    /**
     * 答案类型
     */
    public int answer_type;
    /**
     * 是否含有点读
     */
    public int diandu;
    public int diandu2;
    public int need_answer;
    public int need_login;
    public int need_content;
    public int need_share;
    public List<Integer> hide_pages;
    public int style;
    public int feedback_num;
    /**
     * 是否显示点读上传按钮
     */
    public int show_upload;
    public int jiexi;

}
