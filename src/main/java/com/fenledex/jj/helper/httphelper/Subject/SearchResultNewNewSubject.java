/*
 * Holds SearchAttrSubject attrs, a fields list, a matches list of SearchNewNewSubject, and status,
 * error and warning strings.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class SearchResultNewNewSubject {

    public SearchAttrSubject       attrs;
    public String                  error;
    public List<String>            fields;
    public List<SearchNewNewSubject> matches;
    public String                  status;
    public String                  warning;
}
