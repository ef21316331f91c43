/*
 * Plain data holder for one feedback entry, whose zan count the list screen increments.
 */
package com.taltetia.common.answerfeedback.bean;

public class AnswerFeedbackItemV2 {
    public int id;
    public int zan;
    public int page;
    public String q;
    public String r;
    public String rtime;
    public String nickname;
}
