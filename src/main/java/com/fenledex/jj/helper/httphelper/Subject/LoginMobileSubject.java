/*
 * Holds msg, an int suc, a token and a String UID.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class LoginMobileSubject {
    

    public String msg;
    public int    suc;
    public String token;
    public String UID;
}
