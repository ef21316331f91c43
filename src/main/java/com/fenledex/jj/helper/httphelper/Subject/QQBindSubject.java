/*
 * Holds an int suc, a token and an int uid.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class QQBindSubject {
    
    

    public int suc;
    public String token;
    public int uid;
}
