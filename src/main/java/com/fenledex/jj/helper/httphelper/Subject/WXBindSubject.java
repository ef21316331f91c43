/*
 * Plain holder for a uid, a token string and an int suc.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class WXBindSubject {

    public int uid;
    public String token;
    public int suc;
}
