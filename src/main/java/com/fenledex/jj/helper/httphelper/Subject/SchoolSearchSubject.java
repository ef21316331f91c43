/*
 * Holds an Attrs value, a matches list of SchoolSubject, an int status, and error, warning, time
 * and total strings.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class SchoolSearchSubject {

    public Attrs attrs;
    public String error;
    public List<SchoolSubject> matches;
    public int    status;
    public String time;
    public String total;
    public String total_found;
    public String warning;
}
