/*
 * Same as SearchResultNewNewSubject except that matches holds SearchSubject entries. Both use
 * SearchAttrSubject attrs.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class SearchResultSubject {
    

    public SearchAttrSubject attrs;
    public String            error;
    public List<String>      fields;
    public List<SearchSubject> matches;
    public String            status;
    public String            warning;
}
