/*
 * Reply wrapper: a status code, message and list of QuestionData entries.
 */
package com.fenledex.jj.helper.httphelper.Subject.Question;

import java.util.List;

public class QuestionResult {
    public int status;
    public String msg;
    public List<QuestionData> data;
}
