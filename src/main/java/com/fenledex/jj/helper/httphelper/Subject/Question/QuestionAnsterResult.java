/*
 * Reply wrapper: status code, message and one QuestionAnswerData payload.
 */
package com.fenledex.jj.helper.httphelper.Subject.Question;

public class QuestionAnsterResult {
    public int status;
    public String msg;
    public QuestionAnswerData data;
}
