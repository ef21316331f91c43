/*
 * Reply wrapper: a status code, message and list of MyAnswerInfo entries.
 */
package com.fenledex.jj.helper.httphelper.Subject.Answer;

import java.util.List;

public class MyAnswerList {
    public  int status;
    public String msg;
    public List<MyAnswerInfo> data;
}
