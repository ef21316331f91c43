/*
 * Reply wrapper: a status code, message and list of AnswerInfo entries.
 */
package com.fenledex.jj.helper.httphelper.Subject.Answer;

import com.fenledex.jj.bean.answer.AnswerInfo;

import java.util.List;

public class AnswerList {
    public  int status;
    public String msg;
    public List<AnswerInfo> data;
}
