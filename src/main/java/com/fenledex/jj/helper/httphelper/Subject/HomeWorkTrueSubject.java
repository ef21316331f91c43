/*
 * Wraps a list of HomeWorkSubject entries with a message and status. The list is read through
 * ListTypeAdapterFactory.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class HomeWorkTrueSubject {

    public String message;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<HomeWorkSubject> homework; // 作业列表
    public int    status;
}
