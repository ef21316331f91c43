/*
 * Pairs an int status with a district list of DistrictSubject id-name pairs, read through
 * ListTypeAdapterFactory.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import com.google.gson.annotations.JsonAdapter;
import com.fenledex.jj.util.ListTypeAdapterFactory;

import java.util.List;

public class District {
    

    public int status;
    @JsonAdapter(ListTypeAdapterFactory.class)
    public List<DistrictSubject> district;
}
