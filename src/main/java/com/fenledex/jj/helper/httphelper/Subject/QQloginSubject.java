/*
 * Has the same suc, token and int uid as QQBindSubject, plus grade_id.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class QQloginSubject {

    public int    grade_id;
    public int    suc;
    public String token;
    public int    uid;
}
