/*
 * Public-field holder for a comment with add time, user names, uid, status and message.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class CommitSubject {

    public String add_time;
    public String comment;
    public String husername;
    public String message;
    public int    status;
    public int    uid;
    public String username;
}
