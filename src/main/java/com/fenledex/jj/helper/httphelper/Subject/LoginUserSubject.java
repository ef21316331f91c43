/*
 * Holds a String UID, an int grade_id, msg, an int suc and a token.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class LoginUserSubject {

    public String UID;
    public int    grade_id;
    public String msg;
    public int    suc;
    public String token;
}
