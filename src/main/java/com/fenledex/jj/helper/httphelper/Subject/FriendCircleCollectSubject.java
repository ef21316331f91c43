/*
 * Message string plus int status, the same shape as DeleteCollectSubject.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class FriendCircleCollectSubject {

    public String message;
    public int    status;
}
