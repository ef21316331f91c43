/*
 * Reply holder with only a message text and an int status.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class DeleteCollectSubject {

    public String message;
    public int    status;
}
