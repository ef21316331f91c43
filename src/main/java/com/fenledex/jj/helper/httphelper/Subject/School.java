/*
 * Same shape as District: an int status and a school list of DistrictSubject pairs.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class School {
    

    public int status;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<DistrictSubject> school;
}
