/*
 * Plain holder pairing a name string with an int id.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class SortSubject {
    public String name;
    public int id;
}
