/*
 * One match: an Attrs value, an int id and a string weight.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SchoolSubject {
    

    public Attrs attrs;
    public int            id;
    public String         weight;
}
