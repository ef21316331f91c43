/*
 * Holds a book's id, code and name with an answer list of strings, read through
 * ListTypeAdapterFactory.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class PictureOfAnswerSubject {

    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<String> answer;
    public String bookcode;
    public String bookname;
    public int    id;
}
