/*
 * Carries a message string and an int status, the same shape as DeleteCollectSubject.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class DeleteSelfFriendCircleSubject {
    
    

    public String message;
    public int    status;
}
