/*
 * Extends BaseSubject with a string bookid, which getBookId returns unchanged.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class BaseSubjectImpl extends BaseSubject {
    public String bookid;

    public String getBookId(){
        return bookid;
    }
}
