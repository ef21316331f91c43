/*
 * Holds a books list of SearchNewNewBook plus five id-name pairs for grade, sort, subject, version
 * and volumes, each an int id beside a String name.
 */
package com.fenledex.jj.helper.httphelper.Subject;

import java.util.List;

public class SearchAttrNewNewSubject {

    public List<SearchNewNewBook> books;
    public int                    grade_id;
    public String                 grade_name;
    public int                    sort_id;
    public String                 sort_name;
    public int                    subject_id;
    public String                 subject_name;
    public int                    version_id;
    public String                 version_name;
    public int                    volumes_id;
    public String                 volumes_name;
}
