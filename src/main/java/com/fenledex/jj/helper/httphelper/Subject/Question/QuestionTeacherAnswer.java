package com.fenledex.jj.helper.httphelper.Subject.Question;

/**
 * A teacher's answer to a question.
 */
public class QuestionTeacherAnswer {
    public String username;
    public String content;
}
