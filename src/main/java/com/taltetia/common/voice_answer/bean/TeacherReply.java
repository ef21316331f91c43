/*
 * Pairs a question with the teacher's answer text and audio URL, and keeps the raw dictionary
 * Question.
 */
package com.taltetia.common.voice_answer.bean;

public class TeacherReply {
    //问题
    public String question;

    //老师回复
    public String answer;

    //老师回复音频url
    public String url;

    //原始数据
    public com.fenledex.jj.dict.bean.Question original;
}
