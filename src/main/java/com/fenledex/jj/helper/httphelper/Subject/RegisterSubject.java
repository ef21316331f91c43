/*
 * Holds an int suc, token, msg and a String uid. toString wraps every value in quotes, even the
 * int suc, as in suc='1'.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class RegisterSubject {
    

    public int suc;
    public String token;
    public String msg;
    public String uid;

    @Override
    public String toString() {
        return "RegisterSubject{" +
                "suc='" + suc + '\'' +
                ", token='" + token + '\'' +
                ", msg='" + msg + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
