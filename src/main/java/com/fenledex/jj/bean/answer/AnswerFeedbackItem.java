/*
 * Plain holder of an int page and five string fields, with no logic.
 */
package com.fenledex.jj.bean.answer;

public class AnswerFeedbackItem {
    public int page;
    public String qtime;
    public String rtime;
    public String q;
    public String r;
    public String typename;
}
