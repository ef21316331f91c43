/*
 * Pairs an int suc with a token, both set by its only constructor. toString shows both, with the
 * token quoted.
 */
package com.fenledex.jj.helper.httphelper.Subject;

public class LoginQqSubject {

    public int suc;
    public String token;

    public LoginQqSubject(int suc, String token) {
        this.suc = suc;
        this.token = token;
    }

    @Override
    public String toString() {
        return "LoginQqSubject{" +
                "suc=" + suc +
                ", token='" + token + '\'' +
                '}';
    }
}
