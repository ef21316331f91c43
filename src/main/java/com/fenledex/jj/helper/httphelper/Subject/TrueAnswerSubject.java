/*
 * Wraps one list of AnswerSubject, which Gson fills through ListTypeAdapterFactory rather than its
 * default list handling.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class TrueAnswerSubject {
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<AnswerSubject> workbook;
}
