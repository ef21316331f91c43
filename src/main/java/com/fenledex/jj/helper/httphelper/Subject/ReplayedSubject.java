/*
 * Holds comment, message, id and status, plus uid and name pairs for both the user and the reply
 * user.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class ReplayedSubject {

    public String comment;
    public int    id;
    public String message;
    public int    reply_uid;
    public String reply_username;
    public int    status;
    public int    uid;
    public String username;
}
