/*
 * Holds a message string, an int status and one nested NewFriendCircle object.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class TrueNewFriendCircle {
    public String msg;
    public int status;
    public NewFriendCircle new_zyq;
}
