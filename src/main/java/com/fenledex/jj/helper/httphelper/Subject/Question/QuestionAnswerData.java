/*
 * Groups one question with its list of answers and a teacher answer.
 */
package com.fenledex.jj.helper.httphelper.Subject.Question;

import java.util.List;

public class QuestionAnswerData {
    public QuestionData question;
    public List<QuestionAnswer> answer;
    public QuestionTeacherAnswer teacher_answer;
}
